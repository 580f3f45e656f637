package com.privator.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of a home web column (the content child of its SwipeToLoadLayout). */
public class ExtendedWebView extends WebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
