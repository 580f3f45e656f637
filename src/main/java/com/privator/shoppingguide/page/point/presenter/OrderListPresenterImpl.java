/*
 * Drives one order tab page. init wires the retry button, and loadData shows the loading layout on
 * a first load, subscribes to orders off the main thread, and passes the list to show or the error
 * to its handler. orders builds the list request from the tab's status and stores each answer's
 * data under that status before passing it on. Subclasses change only the source, by overriding
 * orders.
 */
package com.privator.shoppingguide.page.point.presenter;

import android.content.Context;
import android.view.View;

import com.dtk.lib_net.params.ParamsUtil;
import com.google.gson.Gson;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.point.OrderListView;
import com.privator.shoppingguide.page.point.adapter.OrderListAdapter;
import com.privator.shoppingguide.page.point.bean.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab's orders from the server (70004 first load, 70001 pull-to-refresh). Each answer is also
 * kept on the device, where OrderListLocalPresenter reads it.
 */
public class OrderListPresenterImpl implements OrderListPresenter {
    /**
     * The preferences file holding the last answer per status; OrderListLocalPresenter reads it by
     * this name with the same status keys.
     */
    static final String PREFS = "my_orders";
    protected final OrderListView view;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // A retry always counts as a first load, so the error layout is swapped for the loading
        // layout.
        view.getRetryButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(int code) {
        // Only a first load swaps in the loading layout; any other code leaves the layouts as they
        // are, since a pull-to-refresh shows its own spinner.
        if (code == 70004) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // orders is built on the calling thread but subscribed on io, and results come back on the
        // main thread for the widgets.
        orders().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, err -> {
                    if (view.getRefreshLayout() == null) {
                        return; // the page's view is gone: the answer is dropped
                    }
                    // Any failure, whatever the code, stops the spinner and shows the error layout
                    // in place of the loading layout.
                    view.getRefreshLayout().setRefreshing(false);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                });
    }

    /**
     * OrderListLocalPresenter overrides this; here it asks the server for the tab's orders.
     */
    protected Flowable<List<OrderBean>> orders() {
        Context context = view.getHostActivity().getApplicationContext();
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/list");
        params.put("status", status());
        return ApiClient.getService("http://mapi.example/")
                .getOrderList(ParamsUtil.buildParams(params, context))
                .map(result -> {
                    // The save runs inside map, on the io thread, before the list reaches show,
                    // and apply writes in the background. A failed request saves nothing, so the
                    // stored copy stays the last answer that arrived.
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putString(status(), new Gson().toJson(result.getData())).apply();
                    return result.getData();
                });
    }

    /**
     * The tab's status, used both as the request filter and as the key of the stored copy.
     */
    protected String status() {
        return view.getTabBean().getStatus();
    }

    private void show(List<OrderBean> list) {
        if (view.getRefreshLayout() == null) {
            return; // the page's view is gone: the answer is dropped
        }
        view.getRefreshLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.GONE);
        // The adapter is created on the first answer and reused after that, so later loads replace
        // its list instead of resetting the recycler.
        OrderListAdapter adapter = (OrderListAdapter) view.getRecyclerView().getAdapter();
        if (adapter == null) {
            view.getRecyclerView().setAdapter(new OrderListAdapter(list));
        } else {
            adapter.setData(list);
        }
    }
}
