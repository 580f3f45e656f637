/*
 * Exposes the home featured page's host activity and views to its presenter. These range from the
 * goods grid and its staggered layout manager to the float counter, the title tabs and the header
 * pieces.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getBannerView();

    View getNorView();

    View getFixationBase1();

    View getFixationBase2();

    View getPickBackgroundView();

    View getContentView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    String getPageStatKey();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * While this is true, HomePickPresenter keeps the float button hidden at any scroll position.
     */
    boolean isCategoryOpen();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getTitleFindLayout();

    TextView getTitleFindText();

    View getTitleFindIndicator();

    RelativeLayout getTitlePickedLayout();

    TextView getTitlePickedText();

    View getTitlePickedIndicator();

    /**
     * HomePickPresenter reads index 1 of this manager's first visible positions, so it needs two
     * or more spans.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
