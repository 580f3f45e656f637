/*
 * Drives a home web column's web view. init enables JavaScript, ties the page-finished and error
 * callbacks to the loading, refresh and error panels, and makes the reload button rerun loadData.
 * loadData resets those panels and then loads the address the view supplies. init must run before
 * the first loadData so the callbacks are in place when loading starts.
 */
package com.privator.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privator.shoppingguide.page.index.home.HomeColumnView;

/** Home web column: shows the column's page in the web view, with loading and error panels. */
public class WebColumnPresenterImpl implements WebColumnPresenter {
    private final HomeColumnView view;

    public WebColumnPresenterImpl(HomeColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        // A finished page clears both the loading panel and the pull-to-refresh spinner.
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int code, String description, String url) {
                // An error only raises the error panel; hiding the loading panel and spinner is
                // left to onPageFinished.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // The error panel is hidden before each attempt so it never stays over a new load.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageParam());
    }
}
