/*
 * Contract that IndexDdqNewListFragment implements and hands to IndexDdqListPresenterImpl. It
 * exposes the host activity, the round bean, the list and its layout manager, the swipe layout,
 * and the loading, error, empty and float-button views.
 */
package com.privator.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.privator.shoppingguide.model.RushBuyRoundBean;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    public Activity getHostActivity();

    public BetterRecyclerView getRecyclerView();

    public RushBuyRoundBean getRoundBean();

    public String getTitle();

    public String getSubtitle();

    public String getFooterText();

    public SwipeToLoadLayout getSwipeLayout();

    public LinearLayoutManager getLayoutManager();

    public RelativeLayout getEmptyLayout();

    public RelativeLayout getFloatBtnLayout();

    public LinearLayout getFloatBtnNumLayout();

    public LinearLayout getToTopLayout();

    public CoordinatorLayout getCoordinatorLayout();

    public AppBarLayout getAppBarLayout();

    /**
     * These last three getters lack the public modifier, but interface members are public anyway.
     */
    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
