/*
 * Builds a two-page tab screen. initView adds a custom SmartTabLayout to the tab frame, creates
 * one NineNineListFragment per title from the nine_nine_tab_name array and wires both into the
 * ViewPager through a BaseFragmentAdapter. inflateView also stores the layout's float-button views
 * in static fields, which the static getters expose to other classes. onDestroyView unbinds the
 * fields and nulls those statics.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.adapter.BaseFragmentAdapter;
import com.privator.shoppingguide.ui.fragment.NineNineListFragment;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

  /*声明参数*/
  private List<BaseFragment> fragments = new ArrayList<>();//列表fragment
  private SmartTabLayout tabLayout;
  private BaseFragmentAdapter pagerAdapter;
  /**
   * Filled in initView from a string array. Indices 0 and 1 are read, so the array needs at least
   * two entries, or initView throws ArrayIndexOutOfBoundsException.
   */
  private String[] tabNames;

  /*主界面*/
  @Bind(R.id.tab)
  FrameLayout tab;//tab栏
  @Bind(R.id.view_cut_line)
  View viewCutLine;
  @Bind(R.id.linear_tab)
  LinearLayout linearTab;
  @Bind(R.id.viewpager)
  ViewPager viewpager;

  /*悬浮按钮*/
  private static RelativeLayout floatButtonLayout;
  /**
   * These are static, so every inflateView overwrites them for all instances and the getters
   * return views from the most recently inflated layout. onDestroyView clears them.
   */
  private static TextView currentNumText;
  private static TextView totalNumText;
  private static LinearLayout floatToTopLayout;
  private static LinearLayout floatNumLayout;

  /**
   * 悬浮按钮======
   **/
  public static RelativeLayout getFloatBtnLayout() {
    return floatButtonLayout;
  }

  public static TextView getFloatBtnNumCurrent() {
    return currentNumText;
  }

  public static TextView getFloatBtnNumTotal() {
    return totalNumText;
  }

  public static LinearLayout getFloatBtnToTopLayout() {
    return floatToTopLayout;
  }

  public static LinearLayout getFloatBtnNumLayout() {
    return floatNumLayout;
  }

  public static IndexNineNineFragment newInstance(String cid) {
    Bundle args = new Bundle();
    // The cid is stored under the key "tag"; nothing in this class reads it back.
    args.putString("tag", cid);
    IndexNineNineFragment fragment = new IndexNineNineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected void initView() {
    // The custom tab layout is inflated with the frame's layout params and then added with
    // addView. findViewById on the frame can then reach the SmartTabLayout inside it.
    tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_smart_text_tab_nine, tab, false));
    tabLayout = tab.findViewById(R.id.custom_smart_text_tab);//新增tab

    //配置tab
    tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
    // Clearing first keeps the list at exactly two pages if initView runs again.
    fragments.clear();
    fragments.add(NineNineListFragment.newInstance(tabNames[0]));
    fragments.add(NineNineListFragment.newInstance(tabNames[1]));

    //装载fragment
    pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), context);
    // Titles and fragments are matched by index: title 0 labels page 0, and title 1 labels page 1.
    pagerAdapter.setData(Arrays.asList(tabNames), fragments);
    viewpager.setAdapter(pagerAdapter);
    // SmartTabLayout builds its tabs from the pager's adapter, so the adapter is set on the line
    // before.
    tabLayout.setViewPager(viewpager);

    // A limit of 2 keeps up to two pages alive on each side of the current one. With only two
    // pages, both stay created while switching tabs.
    viewpager.setOffscreenPageLimit(2);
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
    rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

    //悬浮按钮
    currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
    totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
    floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
    floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
    floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // Each static view still references its parent hierarchy, so leaving it set would keep the
    // destroyed layout reachable. After this, the getters return null until the next inflateView.
    floatButtonLayout = null;
    currentNumText = null;
    totalNumText = null;
    floatToTopLayout = null;
    floatNumLayout = null;
  }

  /**
   * 按钮监听=========
   **/
  @Override
  public void onClick(View v) {
  }
}
