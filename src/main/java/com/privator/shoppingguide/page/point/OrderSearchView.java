/*
 * Lets OrderSearchPresenter read the typed order number, wire the search button, and show or hide
 * the progress view and its message.
 */
package com.privator.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.privator.shoppingguide.ui.activity.base.BaseActivity;
import com.privator.shoppingguide.ui.widget.CleanableEditText;

public interface OrderSearchView {
    BaseActivity getHostActivity();

    CleanableEditText getSearchInput();

    LinearLayout getSearchButtonLayout();

    LinearLayout getLoadingView();

    TextView getProgressMessage();
}
