package com.privator.shoppingguide.util;

import android.support.v7.widget.RecyclerView;

import com.privator.shoppingguide.util.track.PageTrackUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Goods exposure statistics, recorded through PageTrackUtil: each list reports how far down it has
 * been seen, once per new furthest position.
 */
public class ExposureTracker {
    private static final Map<RecyclerView, Integer> FURTHEST = new WeakHashMap<>();

    public static synchronized void reportExposure(int position, String itemCount, int type, String pageName,
                                                   String pageType, String tabName, String route, RecyclerView list) {
        Integer furthest = FURTHEST.get(list);
        if (furthest != null && furthest >= position) {
            return;
        }
        FURTHEST.put(list, position);
        PageTrackUtil.record("exposure", pageName, pageType, tabName, route, type + "", position + "/" + itemCount);
    }

    public static void reportPath(int index, String pathName, String route) {
        PageTrackUtil.record("path", index + "", pathName, route);
    }
}
