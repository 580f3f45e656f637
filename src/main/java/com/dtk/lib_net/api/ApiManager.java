/*
 * The single enum instance forwards each share call to the ApiService for BASE_URL, after route()
 * has added the route. ApiClient builds that service once and reuses it. The returned Flowable
 * sends nothing until it is subscribed.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.network.ApiService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/** The library's calls to the app's API server; each adds its route (r) to the parameters. */
public enum ApiManager {
    INSTANCE;

    public static final String BASE_URL = "http://api.shopping.example/";

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Map<String, String> params) {
        return service().getShareStatistics(route("share/statistics", params));
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(Map<String, String> params) {
        return service().getShareHistoryList(route("share/history", params));
    }

    public Flowable<BaseResult<String>> getShareToken(Map<String, String> params) {
        return service().getShareToken(route("share/token", params));
    }

    private static ApiService service() {
        return ApiClient.getService(BASE_URL);
    }

    private static Map<String, String> route(String r, Map<String, String> params) {
        // Copies the caller's map, so the caller's map is never changed, and an r the caller set
        // is overwritten. Example: {page=1} becomes {page=1, r=share/history}.
        Map<String, String> all = new HashMap<>(params);
        all.put("r", r);
        return all;
    }
}
