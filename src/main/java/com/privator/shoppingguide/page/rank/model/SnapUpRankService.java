/*
 * Builds the two snap-up rank requests. Each puts its route in an r parameter and adds its own
 * fields, then ParamsUtil completes the map for the given context. The service's Flowable is
 * returned unsubscribed, so callers choose the threads.
 */
package com.privator.shoppingguide.page.rank.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.privator.shoppingguide.page.rank.contract.SnapUpListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/** The snap-up rank's requests: its categories (r=rank/snap-up-cates) and a category's rank (r=rank/snap-up-list). */
public class SnapUpRankService implements SnapUpCategoryContract.CategoryService, SnapUpListContract.ListService {
    /**
     * One base address serves both requests.
     */
    private static final String BASE_URL = "http://mapi.example/";

    @Override
    public Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "rank/snap-up-cates");
        return ApiClient.getService(BASE_URL).getSnapUpCategories(ParamsUtil.buildParams(map, context));
    }

    @Override
    public Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(Context context, String typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "rank/snap-up-list");
        // type_id names the category whose rank is wanted.
        map.put("type_id", typeId);
        return ApiClient.getService(BASE_URL).getSnapUpList(ParamsUtil.buildParams(map, context));
    }
}
