/*
 * Shows the home screen's picked-goods tab as a two-column staggered grid inside a pull-to-refresh
 * layout, with a network error panel whose text opens the device's network settings. The fragment
 * builds its views and hands the work to a HomePickPresenter, which reads views back through the
 * HomePickView getters; several of those getters reach into IndexHomeNewFragment's static
 * accessors for views outside this layout. Arguments from newInstance are read in initView, and
 * again in onVisible while pageId is still null; both paths fire a route event keyed by pageIndex
 * + 1. Loading starts only when lazyLoad finds the page both visible and prepared, and a
 * pull-to-refresh reloads through onRefresh.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.privator.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 页面标识：首页-精选Fragment
 */
public class HomePickNewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {

  @Bind(R.id.v_home_pick_bac)
  View vHomePickBac;
  @Bind(R.id.tab_bar)
  LinearLayout tab_bar;
  @Bind(R.id.swipe_target)
  RecyclerView recyclerNewsArrival;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;
  @Bind(R.id.relative_home_title_find)
  RelativeLayout relative_home_title_find;
  @Bind(R.id.tv_home_title_find)
  TextView tv_home_title_find;
  @Bind(R.id.v_home_title_find)
  View v_home_title_find;
  @Bind(R.id.relative_home_title_picked)
  RelativeLayout relative_home_title_picked;
  @Bind(R.id.tv_home_title_picked)
  TextView tv_home_title_picked;
  @Bind(R.id.v_home_title_picked)
  View v_home_title_picked;
  /**
   * Filled from the arguments; onVisible treats a null pageId as the sign that the arguments have
   * not been read yet.
   */
  private String pageName;
  private String pageId;
  private int pageIndex;
  private StaggeredGridLayoutManager layoutManager;
  /**
   * Set in lazyLoad and only logged in this file; isShowTop is true while the page is visible and
   * false after onInvisible.
   */
  private boolean isOtherBuyTimerStart = false;
  private boolean isShowTop = false;
  private boolean isLoadRequested = false;
  /**
   * Static, so every instance of this fragment shares the presenter created by the most recent
   * initPresenter call; onNewIntent, lazyLoad, onRefresh and onDestroy all go through it.
   */
  private static HomePickPresenter presenter;

  /**
   * Start empty until initView or onVisible reads the arguments.
   */
  private String fromStat = "";
  private String pageStatKey = "";

  /**
   * 新建页面
   */
  public static HomePickNewFragment newInstance(String pageName, String pageId,
      int pageIndex, String fromStat) {
    // Packs the four values under the keys that initView and onVisible read back; keeping them in
    // the arguments bundle lets a re-created fragment recover them.
    Bundle args = new Bundle();
    args.putString("page_name", pageName);
    args.putString("page_id", pageId);
    args.putInt("page_index", pageIndex);
    args.putString("page_from_stat", fromStat);
    HomePickNewFragment fragment = new HomePickNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // super.onCreateView supplies the view and ButterKnife.bind then fills every @Bind field from
    // it, so those fields are null until this line has run.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initPresenter() {
    // Replaces the shared static presenter with one tied to this instance.
    presenter = new HomePickPresenter(this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    LogUtil.log("HomePickNewFragment----->" + intent);
    LogUtil.log(
        "HomePickNewFragment---onNewIntent--push--intent-->" + intent);
    // A push jump needs both extras: INTENT_FROM_TYPE only gates the jump, while the serialized
    // IntentDataBean supplies the url; if either is missing, the method only logs.
    String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
    IntentDataBean intentDataBean = (IntentDataBean) intent
        .getSerializableExtra("intentBean");
    LogUtil.log(
        "HomePickNewFragment--onNewIntent-push-intent_from_type-->"
            + intentFromType);
    if (intentFromType != null && intentDataBean != null) {
      int type = intentDataBean.getType();
      String url = intentDataBean.getUrl();
      LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + type);
      LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + url);
      // The url is stored in the presenter's static jumpUrl before onPushJump runs; onRefresh
      // later resets it to an empty string.
      HomePickPresenter.jumpUrl = url;
      presenter.onPushJump(url);
    }
  }

  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // Inflated without attaching to container; the fragment framework attaches the returned view
    // itself.
    rootView = inflater
        .inflate(R.layout.fragment_home_pick, container, false);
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
    pageName = getArguments().getString("page_name");
    pageId = getArguments().getString("page_id");
    // A missing page_index defaults to 1, which gives the route segment "2" (1 + 1); an index of 0
    // gives "1".
    pageIndex = getArguments().getInt("page_index", 1);
    fromStat = getArguments().getString("page_from_stat", "");
    pageStatKey = RouteBuilder
        .buildRoute(false, fromStat,
            "" + (pageIndex + 1));
    // Any exception from the analytics event is swallowed so it cannot abort the grid setup that
    // follows.
    try {
      RouteBuilder.onEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1),
          fromStat, "normal", null);
    } catch (Exception e) {
    }
    recyclerNewsArrival.setHasFixedSize(true);
    // Two vertical spans; lazyLoad's int[2] buffer for findFirstVisibleItemPositions matches this
    // span count, and that call rejects an array of any other length.
    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerNewsArrival.setLayoutManager(layoutManager);
    recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
    // The layout manager must be installed and isPrepared set before lazyLoad, which may query
    // layoutManager at once.
    isPrepared = true;
    lazyLoad();

    // The refresh listener is attached only after the initial lazyLoad call.
    mSwipeToLoadLayout.setOnRefreshListener(this);
    setNetSettingListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop + "_" + isOtherBuyTimerStart);
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop + "_" + isOtherBuyTimerStart);
  }

  @Override
  public void onDestroy() {
    // Releases the shared static presenter before the base teardown; any other instance holding
    // the same presenter sees it released too.
    presenter.release();
    super.onDestroy();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop + "_" + isOtherBuyTimerStart);
    // Nothing runs without a host activity. If initView has not yet filled pageId, the same
    // arguments are re-read here so the route key and page tracking have values.
    if (mActivity != null) {
      isShowTop = true;
      if (pageId == null) {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        pageStatKey = RouteBuilder
            .buildRoute(false, fromStat,
                "" + (pageIndex + 1));
      }
      // Unlike the call in initView, this one is not wrapped in try/catch, so its exceptions
      // propagate. trackPageInfo receives the raw pageIndex while the route uses pageIndex + 1:
      // index 0 is reported as "0" there and as "1" here.
      RouteBuilder
          .onEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1),
              fromStat, "normal", null);
      PageTrackUtil.trackPage(getContext(), pageName);
      PageTrackUtil
          .trackPageInfo(getContext(), "" + pageIndex, "", pageName,
              pageId);
    }
  }

  @Override
  protected void onInvisible() {
    LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop + "_" + isOtherBuyTimerStart);
    super.onInvisible();
    isShowTop = false;
    if (isLoaded && mActivity != null) {
    }
  }

  @Override
  protected void lazyLoad() {
    // Both flags come from BaseFragment; the call from initView does nothing unless the page is
    // also visible at that moment.
    if (isVisibleToUser && isPrepared) {
      presenter.setScrollPosition(1);
      isOtherBuyTimerStart = true;
      isLoadRequested = true;
      isShowTop = true;
      // With no adapter set yet, a full load starts; otherwise no reload happens and the scroll
      // position is read from the grid instead.
      if (recyclerNewsArrival.getAdapter() == null) {
        presenter.loadData();
      } else {
        // The array receives the first visible position in each of the two spans, and the second
        // span's value replaces the 1 set above, e.g. {6, 7} gives setScrollPosition(7); a span
        // showing nothing yields RecyclerView.NO_POSITION (-1).
        int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
        presenter.setScrollPosition(firstVisiblePositions[1]);
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
  }

  /*===================================== 实现接口 1 =====================================*/
  @Override
  public Activity getHostActivity() {
    // The getters below implement HomePickView for the presenter; those returning this fragment's
    // own fields are null outside the bind/unbind window.
    return mActivity;
  }

  @Override
  public String getPageStatKey() {
    return pageStatKey;
  }

  @Override
  public LinearLayout getTabBar() {
    return tab_bar;
  }

  @Override
  public View getBannerView() {
    // The banner, snap lines, floating buttons and similar views come from IndexHomeNewFragment's
    // static accessors, not from this layout, so they depend on that fragment's state rather than
    // on this fragment's binding.
    return IndexHomeNewFragment.getBannerView();
  }

  @Override
  public View getNorView() {
    return IndexHomeNewFragment.getNorView();
  }

  @Override
  public View getFixationBase1() {
    return IndexHomeNewFragment.getFixationBase1();
  }

  @Override
  public View getFixationBase2() {
    return IndexHomeNewFragment.getFixationBase2();
  }

  @Override
  public View getPickBackgroundView() {
    return vHomePickBac;
  }

  @Override
  public View getContentView() {
    return recyclerNewsArrival;
  }

  @Override
  public View getSnapTopLine() {
    return IndexHomeNewFragment.getSnapTopLine();
  }

  @Override
  public View getSnapBottomLine() {
    return IndexHomeNewFragment.getSnapBottomLine();
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerNewsArrival;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public boolean isCategoryOpen() {
    // Reads IndexHomeNewFragment's static categoryOpen field directly rather than any state of
    // this fragment.
    return IndexHomeNewFragment.categoryOpen;
  }

  @Override
  public LinearLayout getDragFloatAdBase() {
    return IndexHomeNewFragment.getDragFloatAdBase();
  }

  @Override
  public RelativeLayout getFloatBtnLayout() {
    return IndexHomeNewFragment.getFloatBtnLayout();
  }

  @Override
  public LinearLayout getFloatNumBase() {
    return IndexHomeNewFragment.getFloatNumBase();
  }

  @Override
  public TextView getFloatNumCurrent() {
    return IndexHomeNewFragment.getFloatNumCurrent();
  }

  @Override
  public TextView getFloatNumTotal() {
    return IndexHomeNewFragment.getFloatNumTotal();
  }

  @Override
  public LinearLayout getFloatToTopBase() {
    return IndexHomeNewFragment.getFloatToTopBase();
  }

  @Override
  public RelativeLayout getTitleFindLayout() {
    return relative_home_title_find;
  }

  @Override
  public TextView getTitleFindText() {
    return tv_home_title_find;
  }

  @Override
  public View getTitleFindIndicator() {
    return v_home_title_find;
  }

  @Override
  public RelativeLayout getTitlePickedLayout() {
    return relative_home_title_picked;
  }

  @Override
  public TextView getTitlePickedText() {
    return tv_home_title_picked;
  }

  @Override
  public View getTitlePickedIndicator() {
    return v_home_title_picked;
  }

  @Override
  public StaggeredGridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  /*===================================== 实现接口 2 =====================================*/
  @Override
  public void onRefresh() {
    // Refreshes the parent home presenter first, then clears the shared jump url so this reload
    // runs with an empty value rather than one left by onNewIntent, then reloads and resets the
    // host's header and title bar.
    IndexHomeNewFragment.refreshPresenter();
    HomePickPresenter.jumpUrl = "";
    presenter.loadData();
    // Requires the host to be an IndexActivity: any other host throws ClassCastException, and with
    // no activity the null cast leads to a NullPointerException on refreshHeader.
    IndexActivity indexActivity = (IndexActivity) getActivity();
    indexActivity.refreshHeader();
    indexActivity.resetTitleBar();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields, so the getters and listeners above must not touch those views after
    // this call.
    ButterKnife.unbind(this);
  }

}
