package com.privator.shoppingguide.util;

import android.app.Application;
import android.content.pm.PackageManager;

public class AppUtil {
    /** Whether the app with this package name is installed on the device. */
    public static boolean isInstalled(String packageName) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return false;
        }
    }
}
