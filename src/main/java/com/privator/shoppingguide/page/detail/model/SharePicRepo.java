package com.privator.shoppingguide.page.detail.model;

import android.content.Context;

import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.detail.contract.SharePicContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.params.ParamsUtil;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePicRepo implements SharePicContract.Model {
    @Override
    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String imgFile, String goodsId, String imgUrl, String hasCoupon, String isSuper) {
        // Server keys differ from the argument names: imgFile goes as id, imgUrl as imgs, isSuper
        // as type and hasCoupon as has_quan. The r value selects the endpoint route.
        Map<String, Object> params = new HashMap<>();
        params.put("r", "details/save-goods-share-img");
        params.put("goodsid", goodsId);
        params.put("id", imgFile);
        params.put("imgs", imgUrl);
        params.put("type", isSuper);
        params.put("has_quan", hasCoupon);
        return ApiClient.getService(ApiManager.BASE_URL).saveGoodsShareImg(ParamsUtil.buildObjectParams(params, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
