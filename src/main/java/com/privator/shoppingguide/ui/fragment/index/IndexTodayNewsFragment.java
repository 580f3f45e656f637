/*
 * Hosts a tabbed pager of today's new items, with a title bar, a search entry, a drop-down grid
 * for jumping to a page and an error-reload area. A presenter built in initPresenter fills the
 * title, tabs and pages, while this class wires the clicks and runs the drop-down's show and hide
 * animations. The drop-down views, the floating-button views and the presenter sit in static
 * fields. These are set in inflateView and cleared in onDestroyView, so the static getters,
 * refreshTodayData and handleBackKey reach whichever instance was inflated last. popState records
 * whether the drop-down is open, and it decides what a tap on the deploy row does.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.presenter.index.TodayNewsPresenter;
import com.privator.shoppingguide.ui.activity.GoodsSearchActivity;
import com.privator.shoppingguide.ui.fragment.view.IndexPageView;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.util.common.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 今日上新的页面
 */
public class IndexTodayNewsFragment extends BaseFragment implements IndexPageView, View.OnClickListener {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    // textTab的布局
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    //标签页面
    private SmartTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;
    // 全局变量
    private static LinearLayout todayPopLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    // todayPopLayout和deployImage出现/消失时候的两个动画对象
    private static Animation deployAnim;
    private static Animation popAnim;
    // 动画
    private static Animation popDismissAnim;
    // 分类提示文字，只有弹出窗口的时候出现
    private static TextView chosenTypeText;
    // 点击关闭弹框的view
    private static View popCloseView;
    // 弹出页面的状态，1是展示，0是隐藏
    private static int popState;
    // 出错页面
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private static TextView currentNumText;//浮标的现页
    private static TextView totalNumText;//浮标的总页数
    private static LinearLayout floatBtnNumLayout;//浮标的页数计数集合
    private static LinearLayout floatBtnToTopLayout;//浮标的返回顶部的布局
    private static RelativeLayout floatBtnLayout;//浮标的布局
    private static LinearLayout titleNewLayout;//标题栏“上新”的布局
    private static View cutLineView;

    /**
     * Static and set in initPresenter. refreshTodayData and the grid click path need it to be
     * non-null.
     */
    private static TodayNewsPresenter presenter;
    //浮动按钮的布局
    public static RelativeLayout getFloatBtnLayout() {
        // Returns null before inflateView runs and after onDestroyView.
        return floatBtnLayout;
    }
    //分割线
    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return currentNumText;
    }

    public static TextView getFloatBtnNumTotal() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    // 刷新整页数据
    public static void refreshTodayData() {
        // Repeats the preparation sequence from initView, but ends with reloadPages instead of
        // loadPages.
        presenter.prepareViews();
        presenter.prepareTitle();
        presenter.reloadPages();
    }

    // 选中某个页面
    private void selectPage(int position) {
        // Closes the drop-down before the smooth jump. When the drop-down is already closed, the
        // toggle call has no effect.
        toggleDeployPop(false);
        viewPagerTodayNew.setCurrentItem(position, true);
    }

    // 捕捉返回事件按钮，返回键以外的按键也视为已处理
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back with the drop-down open closes it and reports the key as consumed. Back with it
        // closed returns false, leaving the key to the caller. Every other key returns true.
        // todayPopLayout is read directly, so this needs a live layout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                return false;
            }
        }
        return true;
    }

    private void initGridClick() {
        // Runs each time the drop-down opens from the closed state, so the grid items are loaded
        // again and the listener is replaced on every open.
        presenter.loadGridItems();
        // 设置点击事件
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The grid position is used directly as the pager index, so grid item n opens page n.
            // The floating button is then hidden.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position为 子项的索引
                // item 点击相应处理
                selectPage(position);
                //隐藏浮动按钮
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    // 打开搜索页面
    private void openSearch() {
        // Closing the drop-down first means it is not still open when the user comes back from the
        // search screen.
        toggleDeployPop(false);
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    // 创建带tag参数的实例
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag string goes into the arguments bundle under the key "tag", and Android keeps
        // fragment arguments across recreation.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 切换下拉弹框状态（show == true 出现） 出现和消失需要加上箭头转动的动画和其他样式
    private static void toggleDeployPop(boolean show) {
        if (show) {
            // Resets the previous arrow animation and starts the 0-to-180 rotation. The layout is
            // then shown, the grid slides in, the chosen-type text appears and popState becomes 1.
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnim);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // When the layout is not on screen, closing does nothing, and popState keeps its
            // value.
            if (todayPopLayout.isShown()) {
                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so it stays
                // visible while the grid animates out. popCloseView is made clickable again at
                // that moment.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 at once, before the animation finishes, so a tap on the
                // deploy row during the dismiss is handled as an open.
                popState = 0;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    // 初始化标签页和点击事件
    protected void initView() {
        // The custom tab layout is added and looked up before any presenter call, so getTabLayout
        // is non-null by the time the presenter runs.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_smart_text_tab, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        presenter.prepareViews();
        presenter.prepareTitle();
        presenter.loadPages();
        // 搜索框的点击时间
        linearTitleTodaySearch.setOnClickListener(this);
        // pop控制。
        popState = 0;
        // popCloseView and the other static pop views come from inflateView, which must already
        // have run. A tap on the close area hides the drop-down.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDeployPop(false);
            }
        });
        // A tap here branches on popState. At 0 it loads the grid, wires the grid clicks and opens
        // the drop-down. At 1 it closes the drop-down and makes the pager unfocusable.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 加点安逸动画
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                // This only attaches the animation. On the open path, toggleDeployPop resets it
                // and starts a freshly loaded one, and the non-null deployAnim that call needs
                // comes from here.
                deployImage.setAnimation(deployAnim);
                if (popState == 0) {
                    //初始化GridView的点击事件
                    initGridClick();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    // 拦截分类指示器。下面的点击事件
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    // 创建Presenter
    @Override
    public void initPresenter() {
        // The presenter is stored statically, so a newly created instance replaces the presenter
        // used by refreshTodayData and by the grid.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载 主布局
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        // Each lookup assigns a static field and replaces whatever an earlier instance stored
        // there.
        todayPopLayout = rootView.findViewById(R.id.layout_today_pop);
        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the @Bind fields, then the static views, animations and the presenter.
        ButterKnife.unbind(this);
        // Views hold their context, so leaving them in static fields would keep the destroyed
        // layout and its activity reachable. Once these are cleared, the static getters return
        // null, and handleBackKey and refreshTodayData need a newly inflated layout before they
        // are called.
        todayPopLayout = floatBtnNumLayout = floatBtnToTopLayout = titleNewLayout = null;
        deployImage = null;
        deployGrid = null;
        deployAnim = popAnim = popDismissAnim = null;
        chosenTypeText = currentNumText = totalNumText = null;
        popCloseView = cutLineView = null;
        floatBtnLayout = null;
        presenter = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    @Override
    public SmartTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public GridView getGridView() {
        return deployGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View view) {
        // Only the search row is registered with this listener, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }
}
