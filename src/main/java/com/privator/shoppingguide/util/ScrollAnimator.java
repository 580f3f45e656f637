package com.privator.shoppingguide.util;

import android.content.Context;
import android.view.View;

/** Fades a view in over the first 150dp of scrolling, and out again on the way back. */
public class ScrollAnimator {
    private static final float FADE_DP = 150f;

    public static void animate(Context context, int y, int oldy, View view) {
        if (y == oldy) {
            return;
        }
        float range = FADE_DP * context.getResources().getDisplayMetrics().density;
        view.setAlpha(Math.max(0f, Math.min(1f, y / range)));
    }
}
