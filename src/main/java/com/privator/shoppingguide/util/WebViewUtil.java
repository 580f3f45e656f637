package com.privator.shoppingguide.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

public class WebViewUtil {
    /**
     * When a page starts loading without a network, stops it and shows the reload row with its
     * hint; with a network, hides the row.
     */
    public static void handlePageStart(Activity activity, String url, WebView webView, LinearLayout reloadLayout, TextView hintText) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            reloadLayout.setVisibility(View.GONE);
        } else {
            webView.stopLoading();
            hintText.setText(R.string.old_web_no_network);
            reloadLayout.setVisibility(View.VISIBLE);
        }
    }
}
