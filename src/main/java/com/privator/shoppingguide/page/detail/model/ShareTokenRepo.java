/*
 * Requests a share token as a plain string result. Only the parameters that ParamsUtil.buildParams
 * adds to an empty map are sent. The request is subscribed on the IO scheduler and its result
 * delivered on Android's main thread.
 */
package com.privator.shoppingguide.page.detail.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareTokenRepo {

    public Flowable<BaseResult<String>> loadShareToken(Context context) {
        Map<String, String> params = new HashMap<>();
        return ApiManager.INSTANCE.getShareToken(ParamsUtil.buildParams(params, context.getApplicationContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
