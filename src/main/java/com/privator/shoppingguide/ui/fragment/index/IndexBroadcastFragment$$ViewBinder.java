/*
 * Copies view references from an inflated layout into an IndexBroadcastFragment and clears them
 * again. bind resolves ten ids against source, casts each view to its field type and stores it on
 * target. unbind sets the same ten fields back to null. The fragment's onCreateView reaches bind
 * through ButterKnife.bind, and its onDestroyView reaches unbind through ButterKnife.unbind.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class IndexBroadcastFragment$$ViewBinder<T extends IndexBroadcastFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws if source has no view with that id.
   * The quoted field description is only used in that error message. Each find-and-store pair is
   * independent of the others, so their order does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewCutLine is a plain View field, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
    target.viewCutLine = view;
    view = finder.findRequiredView(source, R.id.image_bac, "field 'imageBac'");
    target.imageBac = finder.castView(view, R.id.image_bac, "field 'imageBac'");
    view = finder.findRequiredView(source, R.id.tv_bac, "field 'tvBac'");
    target.tvBac = finder.castView(view, R.id.tv_bac, "field 'tvBac'");
    view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_pic, "field 'itemFreeNextWeekRecyclerGoodsPic'");
    target.itemFreeNextWeekRecyclerGoodsPic = finder.castView(view, R.id.item_free_next_week_recycler_goods_pic, "field 'itemFreeNextWeekRecyclerGoodsPic'");
    view = finder.findRequiredView(source, R.id.linear_free_next_week_to_taobao_detail, "field 'linearFreeNextWeekToTaobaoDetail'");
    target.linearFreeNextWeekToTaobaoDetail = finder.castView(view, R.id.linear_free_next_week_to_taobao_detail, "field 'linearFreeNextWeekToTaobaoDetail'");
    view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_name, "field 'itemFreeNextWeekRecyclerGoodsName'");
    target.itemFreeNextWeekRecyclerGoodsName = finder.castView(view, R.id.item_free_next_week_recycler_goods_name, "field 'itemFreeNextWeekRecyclerGoodsName'");
    view = finder.findRequiredView(source, R.id.item_free_next_week_recycler_goods_vote_rank, "field 'itemFreeNextWeekRecyclerGoodsVoteRank'");
    target.itemFreeNextWeekRecyclerGoodsVoteRank = finder.castView(view, R.id.item_free_next_week_recycler_goods_vote_rank, "field 'itemFreeNextWeekRecyclerGoodsVoteRank'");
    view = finder.findRequiredView(source, R.id.tv_item_ddq_origin_price, "field 'tvItemDdqOriginPrice'");
    target.tvItemDdqOriginPrice = finder.castView(view, R.id.tv_item_ddq_origin_price, "field 'tvItemDdqOriginPrice'");
    view = finder.findRequiredView(source, R.id.bar_ProgressBar, "field 'barProgressBar'");
    target.barProgressBar = finder.castView(view, R.id.bar_ProgressBar, "field 'barProgressBar'");
    view = finder.findRequiredView(source, R.id.setting_img_user_avater, "field 'settingImgUserAvater'");
    target.settingImgUserAvater = finder.castView(view, R.id.setting_img_user_avater, "field 'settingImgUserAvater'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to a view after its view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.viewCutLine = null;
    target.imageBac = null;
    target.tvBac = null;
    target.itemFreeNextWeekRecyclerGoodsPic = null;
    target.linearFreeNextWeekToTaobaoDetail = null;
    target.itemFreeNextWeekRecyclerGoodsName = null;
    target.itemFreeNextWeekRecyclerGoodsVoteRank = null;
    target.tvItemDdqOriginPrice = null;
    target.barProgressBar = null;
    target.settingImgUserAvater = null;
  }
}
