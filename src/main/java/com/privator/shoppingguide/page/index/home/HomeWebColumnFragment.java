/*
 * Shows a home-screen column as web content inside a pull-to-refresh layout, with loading and
 * network error panels. The fragment gathers its views and the column's url argument and hands
 * them to a WebColumnPresenter through the HomeColumnView getters; the presenter is created in
 * initPresenter and initialised in initView before the first load. The first load happens once,
 * the first time lazyLoad finds the page visible and prepared, and each pull-to-refresh reloads
 * through the presenter.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.privator.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.privator.shoppingguide.page.index.home.view.ExtendedWebView;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.util.net.NetSettingUtil;

/**
 * 页面标识：首页-栏目Fragment
 */
public class HomeWebColumnFragment extends BaseFragment
    implements OnRefreshListener, OnItemClickListener, HomeColumnView {

  /**
   * The column url from the PAGE_STR_PARAM1 argument; it stays null if reading the arguments
   * throws.
   */
  String pageParam;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.swipe_target)
  ExtendedWebView webviewColumn;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.linear_left_back)
  LinearLayout linear_left_back;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  private boolean isDataRequested = false;
  private WebColumnPresenter presenter;

  public static HomeWebColumnFragment newInstance(String pageName, String url,
      int pageIndex) {
    Bundle args = new Bundle();
    // Prefixing "" turns a null name or url into the text "null" rather than a null extra, e.g.
    // newInstance(null, null, 0) stores "null" for both.
    args.putString("page_name", "" + pageName);
    args.putString("PAGE_STR_PARAM1", "" + url);
    args.putInt("page_index", pageIndex);
    HomeWebColumnFragment fragment = new HomeWebColumnFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
  }

  public void setNetSettingListener() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NetSettingUtil.openNetSetting(getActivity());
      }
    });
  }

  @Override
  protected void initView() {
    // A missing arguments bundle throws NullPointerException here; the exception is swallowed and
    // pageParam stays null.
    try {
      pageParam = getArguments().getString("PAGE_STR_PARAM1");
    } catch (Exception e) {
    }
    mSwipeToLoadLayout.setOnRefreshListener(this);
    // presenter must already exist from initPresenter, and init runs before lazyLoad so the first
    // loadData reaches an initialised presenter.
    presenter.init();
    // INVISIBLE hides the back button while keeping its space in the layout.
    linear_left_back.setVisibility(View.INVISIBLE);
    isPrepared = true;
    lazyLoad();
    setNetSettingListener();
  }

  @Override
  public void initPresenter() {
    presenter = new WebColumnPresenterImpl(this);
  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (isLoaded) {
    }
  }

  @Override
  protected void lazyLoad() {
    if (isVisibleToUser && isPrepared) {
      try {
        // Hides the parent home fragment's floating ad and button containers while this column
        // shows; if those static views are unavailable, the exception is ignored and loading
        // continues.
        IndexHomeNewFragment.getDragFloatAdBase().setVisibility(View.GONE);
        IndexHomeNewFragment.getFloatBtnLayout().setVisibility(View.GONE);
      } catch (Exception e) {
      }
      // isDataRequested lets only the first visible-and-prepared call load, so later visibility
      // changes never reload; onRefresh reloads every time, with no such guard.
      if (!isDataRequested) {
        presenter.loadData();
        isDataRequested = true;
      }
    }
  }

  @Override
  public void onRefresh() {
    presenter.loadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields; the view getters below return null after this call.
    ButterKnife.unbind(this);
  }

  @Override
  public Activity getHostActivity() {
    // These getters are how the presenter reaches this fragment's host, views and url.
    return mActivity;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public ExtendedWebView getWebView() {
    return webviewColumn;
  }

  @Override
  public String getPageParam() {
    return pageParam;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public Button getErrorReloadButton() {
    return btnErrorReload;
  }
}
