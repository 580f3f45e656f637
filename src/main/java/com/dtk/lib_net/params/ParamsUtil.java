/*
 * Builds the full parameter map for an API call. The caller's entries go in first, then platform,
 * app_id and the stored token, each only where the caller gave no value of its own, so caller
 * values win.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.privator.shoppingguide.core.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/** Request parameters: the caller's (null values sent empty), the common ones and the signed-in token. */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values go out as empty strings, since Retrofit's query and field maps reject
            // nulls.
            all.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        all.putIfAbsent("platform", "android");
        all.putIfAbsent("app_id", context.getPackageName());
        String token = UserSessionManager.getToken(context);
        if (token != null) {
            all.putIfAbsent("token", token);
        }
        return all;
    }

    public static Map<String, String> buildObjectParams(Map<String, Object> params, Context context) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Example: {page=2, cid=null} becomes {page=2, cid=} before the common parameters are
            // added.
            strings.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return buildParams(strings, context);
    }
}
