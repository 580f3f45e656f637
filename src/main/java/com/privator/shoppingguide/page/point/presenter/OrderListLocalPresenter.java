/*
 * Swaps the network source of OrderListPresenterImpl for the stored copy. orders is its only
 * override, so loading, retry and display work as in the parent.
 */
package com.privator.shoppingguide.page.point.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.privator.shoppingguide.page.point.OrderListView;
import com.privator.shoppingguide.page.point.bean.OrderBean;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;

/** One tab's orders from the data kept on the device (the last answer OrderListPresenterImpl got). */
public class OrderListLocalPresenter extends OrderListPresenterImpl {

    public OrderListLocalPresenter(OrderListView view) {
        super(view);
    }

    /**
     * Reads the JSON saved under this tab's status in the same preferences file the parent writes;
     * with nothing saved yet, the default "[]" gives an empty list. fromCallable defers the read
     * until subscription, so loadData's io scheduler does the disk work.
     */
    @Override
    protected Flowable<List<OrderBean>> orders() {
        Context context = view.getHostActivity().getApplicationContext();
        return Flowable.fromCallable(() -> Arrays.asList(new Gson().fromJson(context
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(status(), "[]"),
                OrderBean[].class)));
    }
}
