/*
 * Static helpers over one private preferences file: saveLogin stores the token, getToken reads it
 * (null when none) and logout removes it. ParamsUtil adds the token to requests. sessionState
 * lives only in memory and is not saved.
 */
package com.privator.shoppingguide.core.session;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's token, kept in SharedPreferences. */
public class UserSessionManager {
    private static final String PREFS = "user_session";
    private static final String KEY_TOKEN = "token";
    /** In-memory state of the home session ("-1" once the home view is gone). */
    private static volatile String sessionState;

    public static void setSessionState(String state) {
        sessionState = state;
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller use the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLogin(Context context, String token) {
        // apply writes to disk in the background, but getToken sees the new token at once.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }
}
