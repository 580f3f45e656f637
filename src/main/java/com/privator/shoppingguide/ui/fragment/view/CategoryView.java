/*
 * OldGoodsGridPresenter reads these from a grid page. The tag is sent with each request, and the
 * recycler and layout manager drive paging. The presenter null-checks the recycler to tell whether
 * the page's view still exists, and checks each float view before using it.
 */
package com.privator.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/** A goods grid page; the float views are the host's floating counter (button, number box, current, total, to-top). */
public interface CategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
