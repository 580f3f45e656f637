package com.privator.shoppingguide.util.track;

import android.content.Context;
import android.text.TextUtils;
import com.privator.shoppingguide.util.common.LogUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Page views and events, kept in memory (newest last) and logged. */
public class PageTrackUtil {
    private static final List<String> RECORDS = new ArrayList<>();

    public static void trackPage(Context context, String pageName) {
        record("page", pageName);
    }

    public static void trackPageInfo(Context context, String index, String from, String pageName, String pageId) {
        record("page_info", index, from, pageName, pageId);
    }

    public static void trackEvent(Context context, String a, String b, String c, String d) {
        record("event", a, b, c, d);
    }

    public static synchronized void record(String kind, String... parts) {
        String line = kind + ":" + TextUtils.join("|", Arrays.asList(parts));
        RECORDS.add(line);
        LogUtil.debug(line);
    }

    public static synchronized List<String> getRecords() {
        return new ArrayList<>(RECORDS);
    }

    public static synchronized void clear() {
        RECORDS.clear();
    }
}
