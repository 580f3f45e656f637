/*
 * Declares one model call that saves a share picture and returns the server's wrapped answer as a
 * Flowable; every flag is passed as a string.
 */
package com.privator.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;

public interface SharePicContract {
    interface Model {
        Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String imgFile, String goodsId, String imgUrl, String hasCoupon, String isSuper);
    }
}
