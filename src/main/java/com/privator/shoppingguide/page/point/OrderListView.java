/*
 * Exposes one order tab page's host, tab data and widgets to OrderListPresenterImpl and its local
 * subclass, which load orders into the recycler view and switch between the loading, error and
 * refresh states.
 */
package com.privator.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One order tab page.
 */
public interface OrderListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The bean's status both filters the requested orders and keys the stored copy of them.
     */
    OrderTabBean getTabBean();

    String getTabName();

    String getPageFrom();

    LinearLayoutManager getLayoutManager();

    /**
     * Returns null once the page's view is gone; the presenter then drops late answers.
     */
    SwipeToLoadLayout getRefreshLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getRetryButton();
}
