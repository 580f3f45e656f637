/*
 * Shows one tab of the order list. newInstance packs the tab bean, index and source into
 * arguments, and inflateView and restoreArguments read them back. ButterKnife binds the views
 * after the base view is created. initView sets up a vertical list with spacing, marks the
 * fragment prepared and tries a first load; lazyLoad starts it only when the fragment is visible,
 * prepared, bound, still without an adapter and attached. The fragment passes itself to
 * OrderListPresenterImpl as the OrderListView, and its getters hand the list, refresh, loading,
 * error and retry views to that presenter.
 */
package com.privator.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.point.presenter.OrderListPresenter;
import com.privator.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, OrderListView {
  private OrderListPresenter presenter;
  /**
   * Replaced from the arguments in inflateView or restoreArguments. The empty bean only covers the
   * time before that.
   */
  private OrderTabBean orderTab = new OrderTabBean();

  /**************UI_START***************/
  //列表布局
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerOrderList;

  private LinearLayoutManager layoutManager;

  //网络错误显示布局
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;

  //初始化loading布局
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;

  private int scrollOffset = 0;
  private String tabName;
  private int pageIndex;
  private String pageFrom;

  //fragment可见性状态
  public static int visibility = 0;
  /**************UI_END***************/

  /**
   * @param orderTabBean fragment的tabBean
   * @param index        页面索引
   * @param pageFrom     页面的来源
   * @return 新的fragment实例
   */
  public static MyOrderListFragment newInstance(OrderTabBean orderTabBean, int index, String pageFrom) {
    // These keys must match the reads in inflateView and restoreArguments.
    Bundle args = new Bundle();
    args.putSerializable("page_obj", orderTabBean);
    args.putInt("page_index", index);
    args.putString("page_from", pageFrom);
    MyOrderListFragment fragment = new MyOrderListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 无网络时跳转网络设置
   */
  public void setNetSettingListener() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NetSettingUtil.openNetSetting(getActivity());
      }
    });
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    // attachToRoot is false because the fragment's container attaches the returned view itself.
    rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);

    // 初始化 fragment bean
    orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
    tabName = orderTab.getTabName();
    pageIndex = getArguments().getInt("page_index");
    pageFrom = getArguments().getString("page_from");
  }

  @Override
  protected void initView() {
    recyclerOrderList.setHasFixedSize(true);
    //使用线性布局方式
    layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    recyclerOrderList.setLayoutManager(layoutManager);

    //分割线
    recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));

    //设置可以懒加载
    isPrepared = true;
    // Setting isPrepared before this call lets a fragment that is already visible load at once. If
    // it is not yet visible, lazyLoad returns without loading anything.
    lazyLoad();
    mSwipeToLoadLayout.setOnRefreshListener(this);
    setNetSettingListener();
  }

  @Override
  protected void restoreArguments() {
    super.restoreArguments();
    // A null tabName means the argument fields are still unset, so they are read again. Once set,
    // they are left as they are.
    if (tabName == null) {
      orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
      tabName = orderTab.getTabName();
      pageIndex = getArguments().getInt("page_index");
      pageFrom = getArguments().getString("page_from");
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (isVisibleToUser) {

    }
  }

  @Override
  protected void lazyLoad() {
    LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
    // Example: the fragment is visible and prepared, but the recycler already has an adapter from
    // an earlier load. The adapter check fails and nothing is reloaded. Both presenter calls run
    // only when all five conditions hold.
    if (isVisibleToUser && isPrepared && recyclerOrderList != null && recyclerOrderList.getAdapter()==null && getActivity()!=null) {
      presenter.init();
      // The first load passes 70004, while onRefresh passes 70001.
      presenter.loadData(70004);
    }
  }

  @Override
  public void initPresenter() {
    // presenter must exist before lazyLoad or onRefresh runs, since both call it without a null
    // check.
    presenter = new OrderListPresenterImpl(this);
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onItemClick(int currentPageIndex) {
  }

  @Override
  public Activity getHostActivity() {
    return mActivity;
  }

  @Override
  public BetterRecyclerView getRecyclerView() {
    return recyclerOrderList;
  }

  @Override
  public OrderTabBean getTabBean() {
    return orderTab;
  }

  @Override
  public String getTabName() {
    return tabName;
  }

  @Override
  public String getPageFrom() {
    return pageFrom;
  }

  @Override
  public SwipeToLoadLayout getRefreshLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public LinearLayout getErrorLayout() {
    return linearErrorReload;
  }

  @Override
  public Button getRetryButton() {
    return btnErrorReload;
  }


  /**
   * Unlike lazyLoad, this has no guard. Every pull calls the presenter with 70001.
   */
  @Override
  public void onRefresh() {
    presenter.loadData(70001);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs on the view returned by super.onCreateView, so the @Bind fields refer to that
    // view's children. They are null until this line runs.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this every @Bind field is null, so lazyLoad's recyclerOrderList check turns later
    // calls into no-ops.
    ButterKnife.unbind(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    visibility = 0;
  }

  @Override
  public void onPause() {
    super.onPause();
    visibility = 1;
  }


}
