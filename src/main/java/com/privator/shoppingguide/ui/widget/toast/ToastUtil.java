package com.privator.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts on the application context given to init (the launcher activity calls it). */
public class ToastUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (appContext != null) Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
