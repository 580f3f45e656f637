/*
 * Lists what OrderActivityPresenterImpl reads from the order screen: the host activity, its
 * fragment manager, the remind bar, the tab indicator and pager, and the right-side controls it
 * shows, hides or wires.
 */
package com.privator.shoppingguide.page.point;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.dtk.lib_view.MarqueeTextView;
import com.privator.shoppingguide.ui.activity.base.BaseFgActivity;
import com.privator.shoppingguide.ui.widget.HackyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface OrderActivityView {
    BaseFgActivity getActivity();

    FragmentManager getSupportFragmentManager();

    /**
     * The presenter shows this button, hides the right holder and makes the button open order
     * search.
     */
    LinearLayout getRightBtn();

    LinearLayout getRightHolder();

    LinearLayout getRemindLayout();

    MarqueeTextView getRemindText();

    LinearLayout getRemindCloseLayout();

    MagicIndicator getMagicIndicator();

    HackyViewPager getViewPager();

    LinearLayout getQsLayout();
}
