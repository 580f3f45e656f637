/*
 * Fetches one tag's goods from the old/goods route and renders them into the view's grid. request
 * sends one call at a time, guarded by the loading flag, and passes each answer to show or to
 * fail. Both of those call finished first, which clears the flag and the pull spinner. The first
 * page shown creates the adapter and a scroll listener. On each scroll that listener updates the
 * floating counter and asks for page + 1 when the last cell is visible, until an empty page sets
 * lastPage.
 */
package com.privator.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.adapter.OldGoodsGridAdapter;
import com.privator.shoppingguide.bean.OldGoodsBean;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.ui.fragment.view.CategoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods grid of one tag (route old/goods), paged: page 1 replaces the grid, the next page is
 * asked for when the last cell shows. The host's floating counter shows the cells seen and the
 * total; its button appears once the grid is scrolled and its to-top box scrolls back.
 */
abstract class OldGoodsGridPresenter {
    static final String BASE_URL = "http://mapi.example/";
    final CategoryView view;
    /**
     * Sent as the "sort" parameter on every request, as a decimal string; subclasses overwrite it
     * before asking again.
     */
    String sort = "0";
    private OldGoodsGridAdapter adapter;
    /**
     * The last page handed to show; 0 until the first answer arrives, and onGridScrolled asks for
     * this plus one.
     */
    private int page;
    /**
     * True from the start of request until finished runs; any request made meanwhile returns at
     * once, so repeated scroll events send only one call for a page.
     */
    private boolean loading;
    /**
     * Set when a shown page came back empty; it stops onGridScrolled asking for more until a page
     * with goods is shown again.
     */
    private boolean lastPage;

    OldGoodsGridPresenter(CategoryView view) {
        this.view = view;
    }

    /** Called when the page is shown and as it scrolls: the shown page takes the host's to-top box. */
    public void loadPage(int position) {
        // Each float view is null-checked because the host may not have one, or may already have
        // dropped it.
        if (view.getFloatBtnNumCurrent() != null) {
            view.getFloatBtnNumCurrent().setText(String.valueOf(position));
        }
        RecyclerView recycler = view.getRecyclerView();
        if (view.getFloatBtnToTopLayout() != null) {
            // Each call replaces the to-top click listener, bound to the recycler fetched on this
            // call.
            view.getFloatBtnToTopLayout().setOnClickListener(v -> recycler.scrollToPosition(0));
        }
    }

    public void refreshData() {
        request(1);
    }

    void request(final int page) {
        Activity activity = view.getHostActivity();
        // Without a host activity, or while a call is in flight, nothing is sent and nothing is
        // queued.
        if (activity == null || loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("r", "old/goods");
        params.put("tag", view.getCategoryTag());
        params.put("page", String.valueOf(page));
        params.put("sort", sort);
        ApiClient.getService(BASE_URL).getOldGoods(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getRecyclerView() == null) {
                        return; // the page's view is gone: the answer is dropped
                    }
                    // Success needs code 0 and non-null data; any other code takes the same path
                    // as a network error.
                    if (result.getCode() == 0 && result.getData() != null) {
                        show(page, result.getData());
                    } else {
                        fail(page);
                    }
                }, error -> {
                    if (view.getRecyclerView() != null) {
                        fail(page);
                    }
                });
    }

    /** Called when a request ends, shown or failed. */
    void finished() {
        // Every answer that reaches show or fail passes through here; if loading were not cleared,
        // no later request would go out.
        loading = false;
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    private void show(int page, List<OldGoodsBean> goods) {
        finished();
        RecyclerView recycler = view.getRecyclerView();
        // The adapter and scroll listener are made on the first shown page only, so the listener
        // is attached once.
        if (adapter == null) {
            adapter = new OldGoodsGridAdapter();
            recycler.setAdapter(adapter);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    onGridScrolled();
                }
            });
        }
        // The flag is false for page 1 and true for page 3, for example.
        adapter.setData(goods, page > 1);
        this.page = page;
        // A page returning an empty list still becomes the current page, so scrolling stops asking
        // for more.
        lastPage = goods.isEmpty();
        view.getErrorReloadLayout().setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        if (view.getFloatBtnNumTotal() != null) {
            // The total is the adapter's item count; if it holds 40 cells, the counter reads 40.
            view.getFloatBtnNumTotal().setText(String.valueOf(adapter.getItemCount()));
        }
    }

    private void fail(int page) {
        finished();
        // Only a failed first page shows the error panel. A later page failing leaves page
        // unchanged, so if page 2 fails, page stays 1 and the next scroll asks for page 2 again.
        if (page == 1 && view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getRecyclerView().setVisibility(View.GONE);
            view.getErrorReloadButton().setOnClickListener(v -> request(1));
        }
    }

    private void onGridScrolled() {
        GridLayoutManager lm = view.getLayoutManager();
        int last = lm.findLastVisibleItemPosition();
        // The counter shows the last visible position plus one: last visible index 11 shows 12.
        loadPage(last + 1);
        if (view.getFloatBtnLayout() != null) {
            // The floating button shows only once the first visible position is past 0.
            view.getFloatBtnLayout().setVisibility(lm.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        }
        // With 40 cells, a last visible index of 39 asks for page + 1.
        if (!lastPage && last >= adapter.getItemCount() - 1) {
            request(page + 1);
        }
    }
}
