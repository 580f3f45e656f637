/*
 * Shows a list screen with two title rows and a SwipeToLoadLayout wrapped around a RecyclerView,
 * all bound from one layout. The only setup done is giving the RecyclerView a LinearLayoutManager
 * built from the base class context. lazyLoad and initPresenter are empty.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexDdqFragment extends BaseFragment {

  /*布局相关====*/
  @Bind(R.id.linear_title_ddq_to_ytd)
  LinearLayout linearTitleDdqToYtd;
  @Bind(R.id.linear_title_ddq_to_tmr)
  LinearLayout linearTitleDdqToTmr;
  @Bind(R.id.swipe_target)
  RecyclerView swipeTarget;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  /**
   * Holds the manager last created in initView, the same object the RecyclerView uses.
   */
  private LinearLayoutManager layoutManager;

  /**
   * Returns false only for KEYCODE_BACK and true for any other key; event is unused.
   */
  public static boolean isNotBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return true;
  }

  @Override
  protected void lazyLoad() {
  }

  /**
   * Builds a new LinearLayoutManager from the base class context on each call and sets it on the list.
   */
  @Override
  protected void initView() {
    // LayoutManager
    layoutManager = new LinearLayoutManager(context);
    swipeTarget.setLayoutManager(layoutManager);
  }

  @Override
  public void initPresenter() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  // 载入对应的View
  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With attachToRoot false, the layout takes container's layout params but is not added to
    // container.
    rootView = inflater.inflate(R.layout.fragment_index_ddq_td, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the base teardown and nulls the four bound fields.
    ButterKnife.unbind(this);
  }
}
