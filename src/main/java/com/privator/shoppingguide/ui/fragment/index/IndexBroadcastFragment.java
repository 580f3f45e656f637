/*
 * Shows a fixed broadcast screen that inflates one layout, binds ten views into fields and sets
 * the progress bar to 48 once initView runs. The base class drives the lifecycle hooks. This class
 * supplies only the layout, the binding and that one progress update, and leaves lazyLoad and
 * initPresenter empty.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.AvaterCircleImageView;

public class IndexBroadcastFragment extends BaseFragment {

  /**
   * Returns false only for KEYCODE_BACK and true for every other key code; event is never read.
   */
  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return true;
  }

  @Bind(R.id.view_cut_line)
  View viewCutLine;
  @Bind(R.id.image_bac)
  ImageView imageBac;
  @Bind(R.id.tv_bac)
  TextView tvBac;
  @Bind(R.id.item_free_next_week_recycler_goods_pic)
  ImageView itemFreeNextWeekRecyclerGoodsPic;
  @Bind(R.id.linear_free_next_week_to_taobao_detail)
  LinearLayout linearFreeNextWeekToTaobaoDetail;
  @Bind(R.id.item_free_next_week_recycler_goods_name)
  TextView itemFreeNextWeekRecyclerGoodsName;
  @Bind(R.id.item_free_next_week_recycler_goods_vote_rank)
  TextView itemFreeNextWeekRecyclerGoodsVoteRank;
  @Bind(R.id.tv_item_ddq_origin_price)
  TextView tvItemDdqOriginPrice;
  @Bind(R.id.bar_ProgressBar)
  ProgressBar barProgressBar;
  @Bind(R.id.setting_img_user_avater)
  AvaterCircleImageView settingImgUserAvater;

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void initView() {
    // The update is posted to a Handler on the current thread's looper, so setProgress runs after
    // the current message finishes rather than inside initView.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        barProgressBar.setProgress(48);
      }
    });
  }

  @Override
  public void initPresenter() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding needs the root view created by the base onCreateView, so it comes after super
    // returns.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  // 载入对应的View
  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_broadcast, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the base teardown and nulls the bound fields, so any later access to them sees
    // null.
    ButterKnife.unbind(this);
  }
}
