/*
 * Pairs a view that displays a list of snap-up ranking categories with a service that fetches
 * them, given a Context, as an RxJava Flowable of a BaseResult wrapping the category list.
 */
package com.privator.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 分类榜单接口
 *
 */

public interface SnapUpCategoryContract {

    interface CategoryView extends BaseView {

        /**
         * 展示分类榜单
         *
         * @param categories
         */
        void showCategories(List<SnapUpCategoryEntityPhp> categories);
    }

    interface CategoryService {
        Flowable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context);
    }
}
