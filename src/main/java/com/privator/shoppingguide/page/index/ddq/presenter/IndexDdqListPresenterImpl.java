/*
 * Runs one round's goods list. initList builds the adapter and wires the reload button and the app
 * bar. loadData fetches the round's goods and fills the list, the empty panel and the error panel.
 * setCurrentPosition hooks the shared float counter to this list. The adapter doubles as a request
 * token: an answer is applied only while the adapter it started with is still current and the list
 * view exists. initList must run before loadData, because the answer handlers and showError use
 * the adapter.
 */
package com.privator.shoppingguide.page.index.ddq.presenter;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.privator.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;
import com.privator.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqNewListView view;
    private DdqGoodsAdapter adapter;
    private FloatBtnCounter counter;

    public IndexDdqListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The counter is built once and reused. Every call re-attaches it so the shared views
        // follow this list.
        if (counter == null) {
            View num = view.getFloatBtnNumLayout();
            counter = new FloatBtnCounter(view.getFloatBtnLayout(), num,
                    num.findViewById(R.id.tv_float_btn_num_current),
                    num.findViewById(R.id.tv_float_btn_num_total), view.getToTopLayout());
        }
        // Before initList there is no adapter, so the total is 0.
        counter.attach(view.getRecyclerView(), adapter == null ? 0 : adapter.getGoodsCount());
        counter.setPosition(position);
    }

    @Override
    public void initList() {
        adapter = new DdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
        // The page's touch listener turns pull-to-refresh off while it expands a collapsed app bar: on again once expanded
        final SwipeToLoadLayout swipe = view.getSwipeLayout();
        view.getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset 0 means fully expanded. Collapsing gives negative offsets, which leave
                // the refresh setting as it is.
                if (offset >= 0) {
                    swipe.setRefreshEnabled(true);
                }
            }
        });
    }

    @Override
    public void loadData(final int type) {
        // Only the first-load type shows the loading panel. Other types, such as pull-to-refresh,
        // leave it hidden.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("round", view.getRoundBean().getRound());
        final DdqGoodsAdapter requestAdapter = adapter; // answers for a view gone (unbound) or a rebuilt list are dropped
        ApiClient.getService("http://mapi.example/")
                .getDdqGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<DdqNewDataBean>>() {
                    @Override
                    public void accept(BaseResult<DdqNewDataBean> result) {
                        if (view.getRecyclerView() == null || requestAdapter != adapter) {
                            return;
                        }
                        // A non-zero code or missing data is handled the same way as a network
                        // failure.
                        if (result.getCode() != 0 || result.getData() == null) {
                            showError();
                            return;
                        }
                        loaded();
                        adapter.setData(result.getData().getList());
                        // The empty panel follows the new count and is shown only when the round
                        // has no goods.
                        view.getEmptyLayout().setVisibility(adapter.getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                        // Resets the float counter to the top for the new data and attaches it to
                        // this list.
                        setCurrentPosition(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getRecyclerView() != null && requestAdapter == adapter) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Shared end of every answer: it hides the loading panel and stops the pull-to-refresh
     * spinner.
     */
    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    private void showError() {
        loaded();
        // When goods are already shown, a failed refresh keeps them and shows no error panel.
        if (adapter.getGoodsCount() == 0) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
