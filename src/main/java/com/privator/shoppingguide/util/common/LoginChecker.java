package com.privator.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;
import com.privator.shoppingguide.core.session.UserSessionManager;

public class LoginChecker {

    /** Signed in = a session token is stored. */
    public static boolean isLogin(Context context) {
        return context != null && !TextUtils.isEmpty(UserSessionManager.getToken(context));
    }
}
