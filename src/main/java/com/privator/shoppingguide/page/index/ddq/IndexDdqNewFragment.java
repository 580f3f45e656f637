/*
 * Hosts a tabbed page: it inflates a layout with a coordinator, app bar, tab bar, indicator and
 * view pager, then hands itself to IndexDdqPresenterImpl, which reads those views through the
 * IndexDdqNewView getters. Loading starts lazily, only once the view is prepared and the fragment
 * is visible, and only while the pager has no adapter. The coordinator, app bar, float-button
 * views and app bar offset are kept in static fields so IndexDdqNewListFragment can reach them
 * without a reference to this fragment. inflateView fills those views and onDestroyView clears
 * them, so they are null outside that window.
 */
package com.privator.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.privator.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements
        IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    private IndexDdqPresenter presenter;
    /**
     * Static and shared by every instance; IndexDdqNewListFragment reads it through
     * getCoordinatorLayout.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, negative as it collapses. The
     * list pages read it in their touch handler to decide whether to expand the bar before
     * allowing refresh.
     */
    public static int verticalOffset = 0;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Found by hand in inflateView rather than bound, and shared statically through the getters
     * below; only relativeFloatBtn, linearFloatBtnNum and linearFloatBtnToTop have getters.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Stores the tag under key "tag" in the arguments so it survives fragment re-creation; nothing
     * in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only for KEYCODE_BACK; the event argument is not consulted.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Assigns rootView for the base class and points the static views at this inflation, so they
     * refer to the newest instance's views when more than one exists.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Records a page view on every resume, with an empty page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTrackUtil.trackPage(getContext(), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {

        }
    }

    /**
     * isPrepared is set before lazyLoad is called, so if the fragment is already visible the first
     * load starts here.
     */
    @Override
    protected void initData() {
        // Remember the app bar offset so the list pages know whether it is collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    /**
     * A pager that already has an adapter counts as loaded, so returning to the page does not
     * reload. Any exception from loading is logged and swallowed rather than rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unbinds the annotated fields and nulls the statics, so list pages calling the static getters
     * after this get null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child manager, so fragments created with it are children of this fragment.
     */
    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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


}
