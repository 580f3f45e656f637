package com.privator.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * One order tab page. MyOrderListFragment and MyOrderListLocalFragment name four of its views
 * differently; each pair below defaults to its other name, and a page overrides one of each pair.
 */
public interface OrderListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    OrderTabBean getTabBean();

    String getTabName();

    String getPageFrom();

    LinearLayoutManager getLayoutManager();

    default SwipeToLoadLayout getRefreshLayout() {
        return getSwipeLayout();
    }

    default SwipeToLoadLayout getSwipeLayout() {
        return getRefreshLayout();
    }

    default LinearLayout getLoadingLayout() {
        return getLoadingView();
    }

    default LinearLayout getLoadingView() {
        return getLoadingLayout();
    }

    default LinearLayout getErrorLayout() {
        return getErrorView();
    }

    default LinearLayout getErrorView() {
        return getErrorLayout();
    }

    default Button getRetryButton() {
        return getReloadButton();
    }

    default Button getReloadButton() {
        return getRetryButton();
    }
}
