/*
 * Turns a dp length into whole pixels at the screen's density: 8 dp at density 2.75 is 22 px.
 */
package com.dtk.lib_base.display;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
