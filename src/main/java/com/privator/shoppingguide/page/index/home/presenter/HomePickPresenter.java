/*
 * Loads the featured goods page by page and keeps the grid, its float counter and a pending pushed
 * link in step. loadPage requests one page, and showGoods replaces or extends the shared goods
 * list. On the first success, showGoods also creates the adapter, a scroll listener and the to-top
 * action. The scroll listener updates the counter and asks for the next page at the bottom.
 * requestedPage and loadedPage together allow only one scroll-driven page request at a time.
 * release cancels any requests still running.
 */
package com.privator.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.home.HomePickView;
import com.privator.shoppingguide.page.index.home.adapter.HomePickGoodsAdapter;
import com.privator.shoppingguide.page.index.home.bean.HomeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Home featured page: the goods grid, its float counter / back-to-top, and the pushed page to open. */
public class HomePickPresenter {
    /** Page a type-13 push asked for; opened once the goods are shown, cleared by pull-to-refresh. */
    public static String jumpUrl = "";
    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private HomePickGoodsAdapter adapter;
    private final List<HomeData.Goods> goods = new ArrayList<>();
    private int total;
    private int loadedPage;
    private int requestedPage;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /**
     * The error panel is looked up next to the pull-to-refresh layout, inside that layout's
     * parent.
     */
    private View errorPanel() {
        return ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    public void loadData() {
        loadPage(1);
    }

    private void loadPage(int pageNo) {
        // This is recorded before the request, so the scroll listener sees a request in flight
        // until an answer sets loadedPage.
        requestedPage = pageNo;
        Map<String, String> map = new HashMap<>();
        map.put("r", "home/pick-goods");
        map.put("page", String.valueOf(pageNo));
        // Added to the composite so that release() can cancel it.
        disposables.add(ApiClient.getService("http://mapi.example/")
                .homePickGoods(ParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (result.getCode() == 0 && result.getData() != null) {
                        showGoods(result.getData(), pageNo);
                    } else {
                        showError();
                    }
                }, e -> showError()));
    }

    private void showError() {
        view.getSwipeToLoadLayout().setRefreshing(false);
        errorPanel().setVisibility(View.VISIBLE);
        // Reload always starts again from page 1.
        errorPanel().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    /** Page 1 replaces the list, later pages are appended to it. */
    private void showGoods(HomeData.GoodsPage page, int pageNo) {
        errorPanel().setVisibility(View.GONE);
        total = page.total;
        loadedPage = pageNo;
        if (pageNo == 1) {
            goods.clear();
        }
        goods.addAll(page.list);
        RecyclerView recycler = view.getRecyclerView();
        if (adapter == null) {
            adapter = new HomePickGoodsAdapter(goods, view.getPageStatKey());
            recycler.setAdapter(adapter);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    setScrollPosition(view.getLayoutManager().findFirstVisibleItemPositions(null)[1]);
                    // The next page is requested only when none is pending, fewer goods than the
                    // total are loaded, and the grid cannot scroll further down. With total 45 and
                    // 40 loaded, reaching the bottom asks for loadedPage + 1, and at 45 it stops.
                    // A failed later page leaves requestedPage ahead, so scrolling asks for
                    // nothing until loadData succeeds.
                    if (requestedPage == loadedPage && goods.size() < total && !rv.canScrollVertically(1)) {
                        loadPage(loadedPage + 1);
                    }
                }
            });
            view.getFloatToTopBase().setOnClickListener(v -> {
                recycler.scrollToPosition(0);
                setScrollPosition(1);
            });
        } else {
            // This is the same list object the adapter holds, so the call only triggers a redraw.
            adapter.setData(goods);
        }
        if (pageNo == 1) {
            setScrollPosition(1);
        }
        onPushJump(jumpUrl);
    }

    /** Float counter "current/total", current = first visible position of the right column (1 at the top). */
    public void setScrollPosition(int position) {
        view.getFloatNumCurrent().setText(String.valueOf(position));
        view.getFloatNumTotal().setText(String.valueOf(total));
        // Position 1 hides the button, and position 5 shows it unless the category panel is open.
        view.getFloatBtnLayout().setVisibility(position > 1 && !view.isCategoryOpen() ? View.VISIBLE : View.GONE);
    }

    public void onPushJump(String url) {
        if (adapter != null && !TextUtils.isEmpty(url)) {
            // Cleared before starting the activity so the same link opens only once.
            jumpUrl = "";
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void release() {
        // clear() cancels the requests but leaves the composite usable for later loads.
        disposables.clear();
    }
}
