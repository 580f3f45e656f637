/*
 * Exposes the host activity and the personal-page views to fill: top logo, cache size, version row
 * and version name.
 */
package com.privator.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IIndexPersonalView {
    Activity getHostActivity();

    LinearLayout getLinearVersionName();

    ImageView getImagePersonalTopLogo();

    TextView getTvPersonalCacheSize();

    TextView getTvPersonalVersionName();
}
