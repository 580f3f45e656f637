/*
 * Runs the home screen: search bar, sign-in and message entries, a category tab strip over a
 * paging container, a pop-up category grid, floating buttons and a network error panel.
 * ButterKnife binds the annotated fields in onCreateView, while inflateView stores many more views
 * in static fields so static methods here and other classes can reach them without an instance.
 * IndexHomePresenter, held statically and created in initPresenter, loads the data and receives
 * views through the IndexHomeView getters. onDestroyView unbinds and nulls every static reference,
 * so static getters return null until the layout is inflated again.
 */
package com.privator.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.core.session.UserSessionManager;
import com.privator.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.privator.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.page.personal.msg.MessageActivity;
import com.privator.shoppingguide.page.point.SignInActivity;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.ui.widget.MyGridView;
import com.privator.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.common.LoginChecker;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;
import com.privator.shoppingguide.util.stat.tracker.event.StatEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页 fragment
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    //首页搜索
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    //首页签到
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    //占位
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    //首页消息
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    //攻略
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    // 分类按钮列表
    private CustomTabLayout customTab;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    // 粘贴顶部区域
    private LinearLayout topBase;
    //悬浮布局
    public static LinearLayout floatBase;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    /**
     * Four pinned header layouts filled in inflateView; the alpha helpers show or hide the third
     * with the page overlay and the fourth with the pop-up overlay.
     */
    public static LinearLayout fixationBase1;
    public static LinearLayout fixationBase2;
    public static LinearLayout fixationBase3;
    public static LinearLayout fixationBase4;
    //透明度切换的背景
    public static View bannerBackground;
    public static View norBackground;
    /**
     * norBackground1 follows page changes through setNorBackgroundAlpha, and norBackground2
     * follows the category pop-up through setNorBackgroundAlpha2.
     */
    public static View norBackground1;
    public static View norBackground2;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    //打开关闭分类弹窗
    public static boolean categoryOpen = false;
    //导航相关View
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    public static HackyViewPager viewPager;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickIcon;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    static LinearLayout dragFloatAdBase;
    private static LinearLayout floatToTopBase;
    private static LinearLayout floatNumBase;
    private static RelativeLayout floatBtn;
    /**
     * 0 while the category pop-up is closed and 1 while it is open; toggleCategoryPop writes it
     * and the open button in initView reads it to choose between opening and closing. Unlike
     * categoryOpen, closing resets it to 0 only when the pop-up was actually on screen.
     */
    private static int categoryState;
    /**
     * Holds the last show or dismiss animation loaded for the category grid; each toggle loads a
     * fresh one.
     */
    private static Animation categoryAnimation;
    /**
     * Static so refreshPresenter can reach it; it and the click and intent handlers that call it
     * need it non-null, which holds only between initPresenter and onDestroyView.
     */
    public static IndexHomePresenter presenter;

    public static View getBannerView() {
        return bannerBackground;
    }

    public static View getNorView() {
        return norBackground;
    }

    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }

    // 错误处理
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Stores the tag under the key "tag" in the arguments bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 监听首页显示或者隐藏的接口（显示时：true，隐藏时：false）
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    // 显示或隐藏状态 (默认隐藏)
    public static boolean homeVisible = false;
    /**
     * Notified with true from onVisible and false from onInvisible; both calls skip it while it is
     * null.
     */
    private VisibilityListener visibilityListener;

    /**
     * Inflates the layout without attaching it to the container and caches views in static fields.
     * The top area gets a top padding equal to the status bar height so its content starts below
     * the status bar. Both overlay helpers are called with 0, which hides the page overlay and the
     * pop-up overlay before anything is shown.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false); // 加载布局
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        //顶部留出状态栏高度
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        //透明度切换
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        fixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setNorBackgroundAlpha(0.0f);
        setNorBackgroundAlpha2(0.0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatAdBase = rootView.findViewById(R.id.drag_float_view_index_ad);
    }


    /**
     * Needs the ButterKnife fields and presenter already set, since it dereferences
     * frame_index_home_tab_base and calls presenter right away. It attaches the tab strip layout,
     * starts four presenter loads, wires the clicks and starts with the pop-up closed,
     * categoryState 0.
     */
    @Override
    protected void initView() {
        // 设置粘贴分类按钮列表容器
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        customTab = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        customTab.setTabTextSize(14.0f, 14.0f);
        customTab.setScrollOffset(-ScreenUtil.dp2px(28.0));
        presenter.loadData();
        presenter.loadSearchRecommend();
        presenter.loadSignState();
        presenter.loadStrategy();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        //关闭分类弹窗
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        //打开或关闭分类弹窗按钮
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button opens and closes: state 0 loads the grid and shows it, state 1
                // closes it and also makes the pager unfocusable.
                if (categoryState == 0) {
                    showCategoryPop();
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page keeps the tab label white and the page overlay hidden; any other
                // page switches the label to color_white_70 and shows the overlay at full opacity,
                // so selecting page 2 calls setNorBackgroundAlpha(1.0f).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBackgroundAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBackgroundAlpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its origin, then selects page 0 with the pop-up
                // closed through switchPage.
                customTab.scrollTo(0, 0);
                switchPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetSettingListener();
    }

    //设置网络错误界面的点击事件
    public void setNetSettingListener() {
        // Only the go-to-settings text gets a listener here; opening the system network settings
        // is left to NetSettingUtil with the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }


    //view 可见时
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTrackUtil.trackPage(getContext(), "");
        // Exceptions from the refresh and resume calls, including a NullPointerException when
        // presenter is null, are caught and dropped so the visibility listener below is still
        // notified.
        try {
            presenter.refreshOnVisible();
            presenter.resumeOnVisible();
        } catch (Exception e) {

        }
        // 通知首页显示
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 通知首页隐藏
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Same discard as in onVisible: a failing pause never stops the rest of this method.
        try {
            presenter.pauseOnInvisible();
        } catch (Exception e) {

        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view that ButterKnife binds into the annotated fields;
        // floatBase is looked up by hand because ButterKnife cannot bind static fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view); // 绑定 ButterKnife
        floatBase = view.findViewById(R.id.linear_float_base);
        //设置右边距
        ViewGroup.LayoutParams floatDxParams = floatBase.getLayoutParams();
        // Gives the floating layout a 10 dp right margin. Params that already support margins keep
        // their other margins and only change rightMargin; otherwise, including missing params
        // replaced by wrap-content ones, they are copied into new MarginLayoutParams with left,
        // top and bottom at 0.
        if (floatDxParams == null) {
            floatDxParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams floatDxMlp;
        if (floatDxParams instanceof ViewGroup.MarginLayoutParams) {
            floatDxMlp = (ViewGroup.MarginLayoutParams) floatDxParams;
            floatDxMlp.rightMargin = ScreenUtil.dp2px(10.0);
        } else {
            floatDxMlp = new ViewGroup.MarginLayoutParams(floatDxParams);
            floatDxMlp.setMargins(0, 0, ScreenUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(floatDxMlp);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbinding, it resets the session state and marks home hidden, then nulls every
        // static view, the animation and the presenter, so no static field keeps the destroyed
        // layout alive and the static getters return null.
        super.onDestroyView();
        ButterKnife.unbind(this);
        UserSessionManager.setSessionState("-1");
        homeVisible = false;
        floatBase = fixationBase1 = fixationBase2 = fixationBase3 = fixationBase4 = null;
        bannerBackground = norBackground = norBackground1 = norBackground2 = null;
        snapTopLine = snapBottomLine = categoryPopClose = null;
        strategyBase = categoryPopBase = categoryPickRemind = dragFloatAdBase = floatToTopBase = floatNumBase = null;
        categoryGrid = null;
        viewPager = null;
        categoryPickIcon = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtn = null;
        categoryAnimation = null;
        presenter = null;
    }

    // 初始化 presenter
    @Override
    public void initPresenter() {
        // Must run before initView, which calls presenter straight away; each call replaces the
        // earlier static presenter.
        presenter = new IndexHomePresenter(this);
    }

    // 处理 onNewIntent(Intent intent) 事件
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        //获得传递过来的页面数据.
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Acts only when the intent has both an INTENT_FROM_TYPE string and an intentBean extra.
        // Type 6 closes the pop-up and lets the presenter open the bean's url. Type 13 targets the
        // first page: with no adapter yet the url is parked for later, otherwise the pager jumps
        // to page 0 without animation and the intent is passed on to that page's fragment. Other
        // types are ignored.
        if (intentFromType != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            if (type == 6) {
                String url = intentDataBean.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(url);
            } else if (type == 13 && viewPager.getAdapter() == null) {
                // 栏目未加载：记下跳转，精选页加载后打开
                HomePickPresenter.jumpUrl = intentDataBean.getUrl();
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }


    /**
     * Always closes the category pop-up first, then scrolls smoothly to the given page index.
     */
    private void switchPage(int position) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(position, true);
    }

    //显示分类弹窗
    private void showCategoryPop() {
        // Each opening reloads the grid through the presenter and sets a new item listener. The
        // item position is used directly as the page index, so the grid must list categories in
        // the pager's page order; tapping position 3 selects page 3.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                //进入指定分类页面可以关闭掉首页的悬浮入口
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    //分类弹窗显示/关闭动画
    private static void toggleCategoryPop(boolean showPop) {
        // categoryOpen always follows the argument, but the closing steps run only when the pop-up
        // is on screen, so closing while already closed just resets the icon and leaves
        // categoryState alone. Opening shows the pop-up overlay, switches the icon, plays the show
        // animation, hides the floating button and drag ad, and sets state 1.
        categoryOpen = showPop;
        if (showPop) {
            setNorBackgroundAlpha2(1.0f);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            //隐藏首页悬浮入口
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatAdBase.setVisibility(View.GONE);
        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setNorBackgroundAlpha2(0.0f);
                //显示首页悬浮入口
                dragFloatAdBase.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // Hiding the pop-up base waits for the end of the dismiss animation so the grid
                // stays visible while it animates out; the reminder row is hidden as soon as the
                // animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set without waiting for the animation, so a tap on the open button during the
                // dismiss already counts as closed and reopens the pop-up.
                categoryState = 0;
            }
        }
    }

    //翻页时背景透明度变化
    private static void setNorBackgroundAlpha(float alpha) {
        try {
            // Only exactly 1 and exactly 0 change visibility; a value in between keeps the current
            // visibility and only updates alpha, so with the views GONE a partial alpha shows
            // nothing. Any exception, for example from fields nulled by onDestroyView, is caught
            // and dropped.
            if (alpha == 1) {
                norBackground1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(alpha);
            fixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    //分类弹窗背景透明度变化
    private static void setNorBackgroundAlpha2(float alpha) {
        try {
            // Same rule as setNorBackgroundAlpha, applied to the pop-up overlay and the fourth
            // pinned layout.
            if (alpha == 1) {
                norBackground2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alpha);
            fixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // For the back key: with the pop-up on screen it closes it and returns true, marking the
        // key as used; with the pop-up hidden it returns false so the caller can let the key go
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    //执行 P 层刷新数据
    public static void refreshPresenter() {
        // Static entry for other classes to reload home data; it needs presenter set, so it works
        // only while the view exists.
        presenter.loadData();
    }

    /**
     * These static getters hand views cached in inflateView to other classes and return null
     * before inflation and after onDestroyView.
     */
    public static View getSnapTopLine() {
        return snapTopLine;
    }


    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdBase() {
        return dragFloatAdBase;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtn;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    //首页顶部按钮点击
    @Override
    public void onClick(View v) {
        // Only the three ids registered in initView reach here; any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }


    // 点击搜索
    private void onSearchClick() {
        toggleCategoryPop(false);
        presenter.toSearch();
    }

    // 点击消息
    private void onMsgClick() {
        // Closes the pop-up and records a click event before checking login, so the event is
        // logged even when the user is sent to the login screen instead. A logged-in user gets
        // MessageActivity with the built route in an IntentDataBean under intentBean, the same key
        // onNewIntent reads.
        toggleCategoryPop(false);
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventPosition("");
        builder.setEventName("");
        builder.setPlanType("normal");
        RouteBuilder.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventPosition(), builder.getEventName(), builder.getPlanType(), builder.getExtra());
        String currentPageRoute = RouteBuilder.buildRoute(false, builder.getEventName(), builder.getEventPosition());
        if (!LoginChecker.isLogin(getContext())) { // 检查登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), MessageActivity.class);
        IntentDataBean intentDataBean = new IntentDataBean();
        intentDataBean.setEventRoute(currentPageRoute);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentDataBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // 点击签到
    private void onSignClick() {
        toggleCategoryPop(false);
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventPosition("");
        builder.setEventName("");
        builder.setPlanType("normal");
        RouteBuilder.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventPosition(), builder.getEventName(), builder.getPlanType(), builder.getExtra());
        // The route is built as in onMsgClick but its result is discarded, and SignInActivity
        // starts with no extras.
        RouteBuilder.buildRoute(false, builder.getEventName(), builder.getEventPosition());
        if (!LoginChecker.isLogin(getContext())) { // 检查登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), SignInActivity.class);
        activity.startActivity(intent);
    }

    /**
     * These IndexHomeView getters hand bound or cached views to the presenter; they return null
     * once onDestroyView has run.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBaseView() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBaseView() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    // 攻略组件获取
    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase found by id in inflateView rather than the bound
        // index_home_strategy_base, which has the same id.
        return strategyBase;
    }

    // 攻略入口获取
    @Override
    public LinearLayout getStrategyBtnView() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTab;
    }

    @Override
    public MyGridView getCategoryGridView() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBaseView() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }
}
