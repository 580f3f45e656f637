/*
 * Contract that IndexDdqNewFragment implements and passes to IndexDdqPresenterImpl, giving it the
 * host activity, a fragment manager, and the tab bar, indicator, pager, loading and error views.
 */
package com.privator.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    public Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBarLayout();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

}
