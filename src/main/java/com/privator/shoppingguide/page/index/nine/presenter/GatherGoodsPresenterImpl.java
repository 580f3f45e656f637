/*
 * Loads and shows one tag's goods. initList wires the list, adapter, floating counter and reload
 * button. loadData then requests nine/gather for the tag in the host activity's intent and, on the
 * main thread, either fills the adapter or shows the error state. initList must run before
 * loadData, because the answer handlers use the adapter and counter it creates. Type 70002 raises
 * the loading panel, while other types rely on the pull-to-refresh spinner.
 */
package com.privator.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.ddq.adapter.DdqGoodsAdapter;
import com.privator.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.privator.shoppingguide.page.index.ddq.presenter.FloatBtnCounter;
import com.privator.shoppingguide.page.index.nine.NineGatherGoodsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** The goods of one tag (the "intent_tag" the activity was started with). */
public class GatherGoodsPresenterImpl implements GatherGoodsPresenter {

    private final NineGatherGoodsView view;
    /**
     * Null until initList creates it.
     */
    private DdqGoodsAdapter adapter;
    private FloatBtnCounter counter;

    public GatherGoodsPresenterImpl(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new DdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        counter = new FloatBtnCounter(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout());
        // A reload after an error counts as a first load, so the loading panel comes back.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden up front so the error panel never stays on screen over a new attempt.
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/gather");
        // getStringExtra gives null when the extra is missing, and that null goes into the
        // parameter map as is.
        params.put("tag", view.getHostActivity().getIntent().getStringExtra("intent_tag"));
        ApiClient.getService("http://mapi.example/")
                .getNineGatherGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<DdqNewListBean>>>() {
                    @Override
                    public void accept(BaseResult<List<DdqNewListBean>> result) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        // A nonzero code or missing data is handled the same way as a network
                        // failure.
                        if (result.getCode() != 0 || result.getData() == null) {
                            showError();
                            return;
                        }
                        loaded();
                        adapter.setData(result.getData());
                        // The counter receives the list and the number of goods now in the
                        // adapter.
                        counter.attach(view.getRecyclerView(), adapter.getGoodsCount());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        showError();
                    }
                });
    }

    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Stops both the loading panel and the spinner. The error panel appears only when the list
     * holds no goods, so a failed refresh keeps the earlier goods on screen without a panel.
     */
    private void showError() {
        loaded();
        if (adapter.getGoodsCount() == 0) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
