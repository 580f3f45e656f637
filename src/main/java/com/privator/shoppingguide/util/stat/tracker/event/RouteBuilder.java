package com.privator.shoppingguide.util.stat.tracker.event;

import android.content.Context;
import android.text.TextUtils;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import java.util.Map;

/** Stat routes ("parent/child/...") and click events (recorded through PageTrackUtil). */
public class RouteBuilder {
    public static final String SEPARATOR = "/";

    /** A route of parent and child, skipping empty parts; root = true starts a new route at child. */
    public static String buildRoute(boolean root, String parent, String child) {
        String p = root || parent == null ? "" : parent;
        String c = child == null ? "" : child;
        if (p.isEmpty()) return c;
        return c.isEmpty() ? p : p + SEPARATOR + c;
    }

    public static void onEvent(Context context, String a, String b, String c, String d, Map<String, String> extra) {
        PageTrackUtil.record("event", a, b, c, d,
                extra == null ? "" : TextUtils.join(",", extra.entrySet()));
    }
}
