package com.privator.shoppingguide.util.title;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.privator.shoppingguide.util.common.ScreenUtil;

public class TitleBarUtil {

    /** underStatusBar: the window draws under a translucent status bar and the bar is padded by its height. */
    public static void setTitleBar(Activity activity, LinearLayout titleBar, boolean underStatusBar) {
        if (!underStatusBar) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + ScreenUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
