/*
 * Exposes the home tab's host activity, fragment and views to IndexHomePresenter. These include
 * the search hint, the sign and strategy entries, the column pager and tab strip, the category
 * grid, the error panel and the float ad.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.ui.widget.MyGridView;
import com.privator.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getSignBaseView();

    LinearLayout getNotSignBaseView();

    LinearLayout getSignedBaseView();

    View getPlaceHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtnView();

    Activity getHostActivity();

    /**
     * IndexHomePresenter drops answers once this fragment's view is null, and it hosts the column
     * pages in this fragment's child fragment manager.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGridView();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatBaseView();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();
}
