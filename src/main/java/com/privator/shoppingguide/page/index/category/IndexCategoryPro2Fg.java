/*
 * Shows a two-pane category screen: a vertical strip of top-level category tabs on the left, a
 * pager of subcategory fragments on the right, and a search bar with a hot keyword. inflateView
 * builds the view, stores the tab layout, pager and host activity in static fields and marks the
 * fragment prepared. lazyLoad runs when both isVisibleToUser and isPrepared are set; it refreshes
 * the keyword and calls loadCategories if the pager has no adapter yet. loadCategories shows a
 * skeleton placeholder, installs an empty pager adapter and requests the category list off the
 * main thread. On success it sizes the panes, fills the tabs and feeds the adapter; on failure it
 * shows a reload panel. onDestroyView unbinds the views, disposes the request and clears the
 * statics.
 */
package com.privator.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.privator.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.privator.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.privator.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.privator.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.privator.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.privator.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.privator.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;
import com.privator.shoppingguide.util.stat.tracker.event.StatEventBuilder;
import com.privator.shoppingguide.util.navigation.SearchRouteUtil;
import com.dtk.lib_net.params.ParamsUtil;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Attaches an empty argument Bundle, so getArguments on the new fragment returns that bundle
     * rather than null.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle b = new Bundle();
        IndexCategoryPro2Fg fg = new IndexCategoryPro2Fg();
        fg.setArguments(b);
        return fg;
    }

    /**
     * Assigned in inflateView. setCategories and the load path read it, so they need a created view
     * first.
     */
    static FragmentActivity activity;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    /**
     * Shared by all instances of this class. Each loadCategories call replaces it, and
     * onDestroyView sets it to null, which is why refreshAdapter checks it before use.
     */
    static CategoryLevel2FgAdapter categoryAdapter;

    /**
     * Static so the static setCategories can reach it. It holds the view from whichever instance
     * ran inflateView last.
     */
    static VerticalTabLayout tabLayout;

    static DummyViewPager viewPager;

    LinearLayout topBase;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Placeholder drawn over linearCategoryBase while categories load. Null until the first load.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Handle to the latest category request, kept so onDestroyView can dispose it.
     */
    private Disposable categoryRequest;

    /**
     * 是否继续返回
     *
     * @param keyCode 拦截按键类型
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code decides the result; event is not read. Any code other than
        // KEYCODE_BACK gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 显示数据
     *
     * @param categories 数据
     */
    public static void setCategories(List<CategoryLevel1> categories) {
        boolean hasImageCategory = false;//否只有文字分类标签
        // Stops at the first category whose image is non-empty, since one is enough to choose the
        // wider tab pane. An empty list leaves the flag false and gives the text-only split.
        for (CategoryLevel1 category : categories) {
            if (!TextUtils.isEmpty(category.getImage())) {
                hasImageCategory = true;
                break;
            }
        }
        // Width 0 plus a weight lets a LinearLayout parent share the row by ratio. With images, a
        // 360 px row gives 108 px to the tabs and 252 px to the pager; with text only, the split
        // is 90 px and 270 px.
        if (hasImageCategory) {
            //有图片分类
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.30f);
            tabLayout.setLayoutParams(leftParams);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.70f);
            viewPager.setLayoutParams(rightParams);
        } else {
            //只有文字（25%  75%）
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f);
            tabLayout.setLayoutParams(leftParams);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f);
            viewPager.setLayoutParams(rightParams);
        }
        // Tab height is given in dp and converted to pixels, so rows keep the same physical height
        // at any screen density.
        tabLayout.setTabHeight(ScreenUtil.dp2px(45.0));//分类高度
        // A new tab adapter is built on every call and replaces the previous tab set.
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, categories);
        tabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * 刷新adapter数据集
     */
    public static void refreshAdapter(List<CategoryLevel1> categories) {
        // Does nothing once onDestroyView has cleared the adapter, so a late call after the view
        // is gone has no effect.
        if (null != categoryAdapter) {
            categoryAdapter.setData(categories);
        }
    }

    /**
     * 网络错误，前往设置，跳转系统设置
     */
    public void setNetSettingListener() {
        // Uses getActivity at click time, not the static activity field.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = rootView.findViewById(R.id.index_category_top_base);
        // Top padding equal to the status bar height keeps the title area below it: a 72 px status
        // bar pushes topBase's content down 72 px.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // isPrepared is set only after tabLayout, viewPager and activity are assigned, because
        // lazyLoad and loadCategories read them. lazyLoad runs at once here but loads only if the
        // fragment is also visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initView() {
        // The click first reports a stat event. It then builds an exposure key from the same page
        // and event names, and opens search with that key and the keyword chosen by
        // updateSearchKeyword.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索
                StatEventBuilder statEventBuilder = new StatEventBuilder();
                statEventBuilder.setAction("click");
                statEventBuilder.setEventName("超级分类搜索");
                statEventBuilder.setPageName("超级分类");
                statEventBuilder.setType("normal");
                RouteBuilder.onEvent(activity.getApplicationContext(), statEventBuilder.getAction(), statEventBuilder.getEventName(),
                        statEventBuilder.getPageName(), statEventBuilder.getType(), statEventBuilder.getExtra());
                String exposureKey = RouteBuilder.buildRoute(false, statEventBuilder.getPageName(), statEventBuilder.getEventName());
                SearchRouteUtil.startSearch(activity, "intent_search_from_normal_start", exposureKey, hotSearch);
            }
        });
        // Needs tabLayout and viewPager, which inflateView assigns.
        setTabAndPageListeners();
        setNetSettingListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Hot keyword handed to the search page. It stays null until updateSearchKeyword has run with
     * a bound tvSearch.
     */
    Goods_Search_Hot_New hotSearch;

    /**
     * 更新热门搜索
     */
    private void updateSearchKeyword() {
        String keyword = "";
        // Does nothing until the view is bound.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // Keeps the last entry whose assign is 1, not the first: assigns 0, 1, 1 pick the
            // third entry. If none matches, hotSearch stays a new object. Then, as with any empty
            // name, the bar shows the fallback text.
            for (Goods_Search_Hot_New search : hotSearchList) {
                if (search.getAssign() == 1) {
                    hotSearch = search;
                }
            }
            keyword = hotSearch.getName();
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Tabs and pager mirror each other: choosing tab 2 moves the pager to page 2, and swiping to
     * page 2 selects tab 2. Reselecting the current tab does nothing.
     */
    private void setTabAndPageListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets the screen before each request. The skeleton goes on, the content is hidden with
     * INVISIBLE so it keeps its space, and the error panel is removed. A new adapter with an empty
     * list replaces the old one. That adapter also makes viewPager.getAdapter non-null, so later
     * lazyLoad calls do not start another load.
     */
    private void loadCategories() {
        //开始加载数据的时候，重置各个参数
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        ArrayList<CategoryLevel1> emptyCategories = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(getChildFragmentManager(), emptyCategories, viewPager, "超级分类");
        viewPager.setAdapter(categoryAdapter);
        // Pages are separated by an 80 dp gap painted white.
        viewPager.setPageMargin(ScreenUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // r selects the category list. The map is passed through ParamsUtil.buildParams together
        // with the activity.
        Map<String, String> map = new HashMap<>();
        map.put("r", "list/cates");
        // The request runs on the IO scheduler and both consumers run on the main thread, so they
        // can change views directly.
        categoryRequest = ApiClient.getService("http://mapi.example/")
                .getCategoryList(ParamsUtil.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        // On a non-null response the skeleton gives way to the content. The tabs
                        // are then sized and filled before the same list goes to the pager
                        // adapter, so tab i and page i come from the same category.
                        if (null != responseCategoryPro) {
                            List<CategoryLevel1> level1List = responseCategoryPro.getData();
                            hideSkeleton();//隐藏骨架屏
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setCategories(level1List);
                            refreshAdapter(level1List);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures end here, as do exceptions thrown inside the
                        // success consumer, since RxJava routes those to the error consumer as
                        // well. Each case shows the reload panel.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 显示刷新界面
     */
    private void showErrorView() {
        // Skipped when the panel is unbound. Each call sets a fresh click listener; a reload click
        // runs loadCategories, which hides the panel again.
        if (null != linearErrorReload) {
            hideSkeleton();//隐藏骨架屏
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 显示骨架屏
     */
    private void showSkeleton() {
        // Hides any earlier placeholder first, so a retry does not stack a second one on the same
        // layout. The new one shimmers over a 1000 ms cycle at a 30 degree angle.
        hideSkeleton();
        skeletonScreen = Skeleton
                .bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (null != skeletonScreen) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        // The keyword refreshes on every qualifying call, but categories load only while the pager
        // has no adapter, that is once per view. Later data arrives only through the reload button
        // or onRefresh. Exceptions from the load are logged and swallowed.
        if (isVisibleToUser && isPrepared) {
            updateSearchKeyword();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every ButterKnife-bound field and the static views are null, and a category
        // request still running is dropped.
        ButterKnife.unbind(this);
        if (categoryRequest != null) {
            categoryRequest.dispose();
        }
        // Nulling the statics releases the destroyed views and the activity. setCategories and
        // loadCategories then need inflateView to run again.
        activity = null;
        categoryAdapter = null;
        tabLayout = null;
        viewPager = null;
    }

    @Override
    protected void onVisible() {
        // Records a page view each time the base class reports the fragment as visible.
        super.onVisible();
        //统计页面名称
        PageTrackUtil.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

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
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, including the skeleton and a new empty adapter,
        // instead of updating the current adapter.
        loadCategories();
    }
}
