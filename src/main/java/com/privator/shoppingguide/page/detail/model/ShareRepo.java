/*
 * Builds requests for share statistics and for paged share history, and supplies the fixed list of
 * history status labels. Each request passes its map through ParamsUtil.buildParams with the
 * application context. It is subscribed on the IO scheduler and observed on Android's main thread,
 * so handlers may touch views. Nothing is sent until the returned Flowable is subscribed.
 */
package com.privator.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRepo {

    /**
     * 加载分享统计
     */
    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> loadShareStatistics(Context context) {
        // The map starts empty, so only what buildParams adds goes with the request.
        Map<String, String> params = new HashMap<>();
        return ApiManager.INSTANCE.getShareStatistics(ParamsUtil.buildParams(params, context.getApplicationContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载分享历史记录
     *
     * @param status   状态
     * @param stime    日期
     * @param pageNo   页码
     */
    public Flowable<BaseResult<ShareHistoryListResponse>> loadShareHistory(Context context, String status, String stime, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("date", stime);
        params.put("status", status);
        // Numbers go out as decimal strings. The page size is fixed at 10, and callers cannot
        // change it.
        params.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        params.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiManager.INSTANCE.getShareHistoryList(ParamsUtil.buildParams(params, context.getApplicationContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The five labels are, in
     * order: all statuses, settled, invalid, paid and credited.
     */
    public List<String> getStatusOptions() {
        List<String> options = new ArrayList<>();
        options.add("全部状态");
        options.add("已结算");
        options.add("已失效");
        options.add("已付款");
        options.add("已到账");
        return options;
    }
}
