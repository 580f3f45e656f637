/*
 * Pairs a view that receives one snap-up ranking entity with a service that fetches it for a
 * Context and a category id passed as a string, returned as a Flowable of BaseResult.
 */
package com.privator.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

/**
 * 分类榜单接口
 *
 */

public interface SnapUpListContract {

    interface ListView extends BaseView {

        /**
         * 展示榜单列表
         *
         * @param snapUpList
         */
        void showSnapUpList(SnapUpListItemEntityPhp snapUpList);
    }

    interface ListService {
        /**
         * 获取疯抢榜单
         */
        Flowable<BaseResult<SnapUpListItemEntityPhp>> fetchSnapUpList(Context context, String typeId);
    }
}
