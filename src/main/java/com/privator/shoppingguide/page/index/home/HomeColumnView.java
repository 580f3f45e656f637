/*
 * Lets a presenter reach a web column page's host activity, its page parameter and its views: the
 * web view, the pull-to-refresh layout and the loading and error-reload panels.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.privator.shoppingguide.page.index.home.view.ExtendedWebView;

public interface HomeColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
