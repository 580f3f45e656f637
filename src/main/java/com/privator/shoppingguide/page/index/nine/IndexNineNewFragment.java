/*
 * Hosts the new-style home screen: it inflates the layout and hands its views to
 * IndexNinePresenter through the IndexNineView getters, leaving loading, tabs and paging to that
 * presenter. inflateView must run before initView, because initView wires refreshLayout and
 * appBarLayout, which inflateView looks up. initView sets isPrepared and calls lazyLoad, which
 * starts the first data load only when the fragment is visible and its pager still has no adapter.
 * Several views, the presenter and the app bar offset live in static fields so static getters can
 * reach them, and onDestroyView clears them together.
 */
package com.privator.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页(新版)
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Static, so every instance calls whichever presenter initPresenter created last; it is nulled
     * in onDestroyView.
     */
    private static IndexNinePresenter presenter;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;

    public static SwipeToLoadLayout refreshLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest AppBarLayout offset, written by the listener in initView: 0 when the bar is fully
     * expanded, negative as it collapses.
     */
    public static int verticalOffset = 0;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//加载失败 重新加载
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * These float-button views are filled in by initView and reached from outside only through the
     * static getters below, which return null before initView and after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;//悬浮按钮 - 整体
    private static LinearLayout floatBtnNumLayout;//悬浮按钮 - 滑动查看商品位置
    private static LinearLayout floatBtnToTopLayout;//悬浮按钮 - 返回列表顶部

    private static TextView floatBtnNumCurrent;//悬浮按钮 - 滑动查看商品位置 (位置)
    private static TextView floatBtnNumTotal;//悬浮按钮 - 滑动查看商品位置 (总数)
    private LinearLayout topBaseLayout;

    /**
     * Stores tag under the "tag" argument key so it stays available to the fragment through
     * getArguments.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    /**
     * 跳转到网络设置界面
     */
    public void setNetSettingListener() {
        // Opens the system network settings from the error view's link so the user can reconnect
        // before pressing reload.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields. The static fields are cleared next because they would
        // otherwise keep the destroyed views reachable after this fragment's view is gone.
        ButterKnife.unbind(this);
        presenter = null;
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports a page view each time the fragment becomes visible.
        PageTrackUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstLoad) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top area below the status bar; with
        // a 72 px status bar the padding becomes (0, 72, 0, 0).
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        // refreshLayout, coordinatorLayout and appBarLayout are static, so each new rootView
        // replaces any views a prior instance left there.
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added explicitly. tabLayout
        // is searched for inside indicatorBase, so the lookup must follow addView.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        refreshLayout.setOnRefreshListener(this);
        // Refresh starts disabled and stays so until the offset listener reports an expanded app
        // bar.
        refreshLayout.setRefreshEnabled(false);

        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);

        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在AppBarLayout完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Example: after scrolling the bar up 120 px the offset is -120 and refresh is
                // off; back at 0 it is on. This means a pull-down cannot refresh while the list
                // sits under a collapsed bar.
                if (verticalOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });

        // lazyLoad checks isPrepared, so the flag must be set before the call or the first load
        // would be skipped.
        isPrepared = true;
        lazyLoad();
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexNineView the presenter uses to reach its views.
        presenter = new IndexNinePresenter(this);
    }

    /*跳转标记*/
    private String jumpUrl = "";
    /**
     * Set when a push intent carries a target, and reset right after the presenter is asked to
     * open jumpUrl.
     */
    private boolean jumpPending = false;//是否跳转

    /**
     * 处理push消息
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both the INTENT_FROM_TYPE extra and a serialized intentBean must be present; otherwise
        // the intent is only logged and nothing opens.
        if (intentFromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            jumpPending = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (jumpPending) {
                presenter.jumpToPage(jumpUrl);
                jumpPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // isPrepared means the views exist and isVisibleToUser means the page is on screen. The
        // adapter check keeps later visibility changes from reloading once the pager has an
        // adapter.
        if (isVisibleToUser && isPrepared) {
            // Any exception while starting the load is caught here, so it does not propagate to
            // whoever called lazyLoad.
            try {
                if (viewpager.getAdapter() == null) {
                    //请求后台网络接口
                    presenter.loadData(70002);//首次加载列表
                }
            } catch (Exception e) {

            }
        }
    }

    /*********************************************** IndexNineView ********************************************************/
    @Override
    public Activity getHostActivity() {
        // activity is the host reference held by the base fragment.
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Child fragment manager, so fragments the presenter places in the pager belong to this
        // fragment rather than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Called by refreshLayout, which initView registers and which the offset listener enables
        // only while the app bar is fully expanded.
        presenter.refresh();
    }

}
