/*
 * What TodayNewsPresenter drives: the logo and hot-search text, the pager and tab strip of
 * category pages, the names grid and the error panel; getFragment supplies the child manager for
 * the pages.
 */
package com.privator.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.HackyViewPager;

public interface IndexPageView {
    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescView();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    SmartTabLayout getTabLayout();

    GridView getGridView();

    LinearLayout getErrorReloadLayout();
}
