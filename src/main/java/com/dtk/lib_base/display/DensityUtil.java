package com.dtk.lib_base.display;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }
}
