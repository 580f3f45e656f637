/*
 * Declares the app's API calls for Retrofit, which ApiClient turns into an implementation per base
 * URL. GET calls put the parameters in the query string, while the FormUrlEncoded POST calls send
 * them as form fields in the body. Gson parses each answer into the declared type. Each call
 * returns a cold Flowable: no request is made until it is subscribed, and every subscription makes
 * its own request.
 */
package com.privator.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.privator.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.privator.shoppingguide.model.RushBuyRoundBean;
import com.privator.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.privator.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.privator.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.privator.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.privator.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.privator.shoppingguide.page.point.bean.OrderBean;
import com.privator.shoppingguide.page.point.bean.OrderTabsBean;

import com.privator.shoppingguide.bean.OldCateBean;
import com.privator.shoppingguide.bean.OldGoodsBean;
import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.page.index.home.bean.HomeData;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's API. Every call goes to "api" under its base URL, the route in the parameter r.
 */
public interface ApiService {
    /**
     * Retrofit rejects a null key or value in a FieldMap or QueryMap, which is why ParamsUtil
     * sends null values as empty strings.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, String> params);

    /**
     * ApiManager adds r=share/statistics and calls this one, as it does for share/history and
     * share/token below.
     */
    @GET("api")
    Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<String>> getShareToken(@QueryMap Map<String, String> params);

    /**
     * Unlike the others, this one is not wrapped in BaseResult, so ResponseCategoryProNew must
     * match the whole answer body.
     */
    @GET("api")
    Flowable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    /**
     * Here data is a JSON array; an absent data field leaves getData null.
     */
    @GET("api")
    Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<DdqNewListBean>>> getNineGatherGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<CollectGoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * The data of its answer is parsed as a list of CollectGoodsBean, as for getCollectList.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<List<CollectGoodsBean>>> deleteCollect(@FieldMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    /**
     * Login parameters go in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BaseResult<String>> userLogin(@FieldMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<OrderTabsBean>> getOrderTabs(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<OrderBean>>> getOrderList(@QueryMap Map<String, String> params);

    /**
     * Same answer type as getOrderList; the route and parameters decide what is searched.
     */
    @GET("api")
    Flowable<BaseResult<List<OrderBean>>> searchOrder(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<OldGoodsBean>>> getOldGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<OldCateBean>>> getOldCates(@QueryMap Map<String, String> params);

    /**
     * data arrives as a JSON object whose values Gson reads into a string map keyed by name, here
     * and in getAppVersion.
     */
    @GET("api")
    Flowable<BaseResult<Map<String, String>>> getOldTitle(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<Map<String, String>>> getAppVersion(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<HomeData>> homeColumns(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<List<Goods_Search_Hot_New>>> homeHotSearch(@QueryMap Map<String, String> params);

    /**
     * These three answer types are nested in HomeData, and homeColumns returns the outer type.
     */
    @GET("api")
    Flowable<BaseResult<HomeData.SignState>> homeSignState(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<HomeData.Strategy>> homeStrategy(@QueryMap Map<String, String> params);

    @GET("api")
    Flowable<BaseResult<HomeData.GoodsPage>> homePickGoods(@QueryMap Map<String, String> params);
}
