package com.privator.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;

/**
 * Butterknife ViewBinder
 */
public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvGoodsListTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"),
                R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");

        target.linearLeftBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"),
                R.id.linear_left_back, "field 'linearLeftBack'");

        target.recyclerGoodsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");

        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        target.relativeFloatBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"),
                R.id.relative_float_btn, "field 'relativeFloatBtn'");

        target.linearFloatBtnNum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"),
                R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");

        target.tvFloatBtnNumCurrent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"),
                R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");

        target.tvFloatBtnNumTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"),
                R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");

        target.linearFloatBtnToTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"),
                R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");

        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"),
                R.id.linear_net_error_reload, "field 'linearErrorReload'");

        target.tvNetErrorGoNetSetting = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"),
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");

        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"),
                R.id.btn_net_error_reload, "field 'btnErrorReload'");

        target.linearLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");

        target.tvLoadingMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"),
                R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");

        target.ll_title_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'"),
                R.id.ll_title_bar, "field 'll_title_bar'");
    }

    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.ll_title_bar = null;
    }
}
