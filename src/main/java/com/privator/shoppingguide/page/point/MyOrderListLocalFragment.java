/*
 * Shows an order list for one tab, with pull-to-refresh, a loading panel and a network-error
 * panel, and leaves the data work to OrderListLocalPresenter. The fragment is built by
 * newInstance, whose argument bundle supplies the tab bean, index and source string. onCreateView
 * binds the views, and initView sets up the list, marks the fragment prepared and calls lazyLoad.
 * lazyLoad starts the presenter only when the page is visible, prepared and has no adapter yet,
 * and onRefresh asks it to reload. The presenter reaches the views, tab and host through the
 * OrderListView getters, which return the bound fields and give null after onDestroyView.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.point.presenter.OrderListLocalPresenter;
import com.privator.shoppingguide.page.point.presenter.OrderListPresenter;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 本地数据的 Fragment
 */
public class MyOrderListLocalFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, OrderListView {

    /**
     * Filled from the arguments in inflateView, and again in restoreArguments if still null;
     * tabName doubles as the flag for whether that restore is needed.
     */
    private String                       tabName;
    private String                       pageFrom;
    private int                          pageIndex;
    private int                          loadState    = 0;
    private OrderListPresenter           presenter;
    private LinearLayoutManager          layoutManager;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout                    mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView                   recyclerOrderList;
    /**
     * Starts as an empty bean and is replaced by the one from the arguments, so getTabBean returns
     * the empty one only before inflateView runs.
     */
    private OrderTabBean                 tabBean      = new OrderTabBean();
    @Bind(R.id.linear_net_error_reload)
    LinearLayout                         linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView                             tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button                               btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Static, so every instance of this fragment shares one value: it holds whatever the most
     * recent onPause or onResume of any instance wrote.
     */
    public static  int    visibleState =
            0;                               // 0 - 不在前台，1 - 在前台

    /**
     * 订单列表页面实例
     *
     * @param tabBean   标签 Bean
     * @param pageIndex 标签 index
     */
    public static MyOrderListLocalFragment newInstance ( OrderTabBean
                                                                 tabBean, int
                                                                 pageIndex,
                                                         String pageFrom ) {
        // The three keys here must match those read in inflateView and restoreArguments.
        // Building the fragment another way leaves getArguments() null and fails there.
        Bundle bundle = new Bundle ();
        bundle.putSerializable ( "page_obj", tabBean );
        bundle.putInt ( "page_index", pageIndex );
        bundle.putString ( "page_from", pageFrom );
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment ();
        fragment.setArguments ( bundle );
        return fragment;
    }

    public void setNetSettingListener () {
        // Only the text link gets a handler here; btnErrorReload is exposed through getRetryButton
        // and gets no listener in this class.
        tvNetErrorGoNetSetting.setOnClickListener ( new View.OnClickListener
                () {
            @Override
            public void onClick ( View v ) {
                // 去设置联网
                NetSettingUtil.openNetSetting ( getActivity () );
            }
        } );
    }

    @Override
    public void onAttach ( Context context ) {
        super.onAttach ( context );
    }

    @Override
    protected void inflateView ( LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState ) {
        // The root view is stored in the base class field rootView rather than returned;
        // attachToRoot is false, so the container only supplies layout parameters.
        rootView = inflater.inflate ( R.layout.fragment_my_order_list, container,
                false );
        tabBean = ( OrderTabBean ) getArguments ().getSerializable ( "page_obj" );
        // A missing page_obj makes the cast yield null, and this call then throws
        // NullPointerException.
        tabName = tabBean.getTabName ();
        pageIndex = getArguments ().getInt ( "page_index" );
        pageFrom = getArguments ().getString ( "page_from" );
    }

    @Override
    protected void initView () {
        recyclerOrderList.setHasFixedSize ( true );
        // Vertical and not reversed, so orders are stacked top to bottom; the same manager
        // instance is handed out through getLayoutManager.
        layoutManager = new LinearLayoutManager ( mActivity,
                LinearLayoutManager.VERTICAL, false );
        recyclerOrderList.setLayoutManager ( layoutManager );
        // 设置间隔样式
        recyclerOrderList.addItemDecoration ( new SpaceItemDecoration ( getActivity ()
                .getApplicationContext (), 10026, 0 ) );
        // isPrepared must be set before lazyLoad, because its guard requires it; without this the
        // call below would skip loading.
        isPrepared = true;
        lazyLoad ();
        // 列表控件下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener ( this );
        // 无网络之点击去设置联网
        setNetSettingListener ();
    }

    @Override
    protected void restoreArguments () {
        super.restoreArguments ();
        // Reads the arguments again only while tabName is null; the bundle holds the same values
        // inflateView read, so rereading is harmless, and if getTabName returns null this branch
        // runs on every call.
        if ( null == tabName ) {
            tabBean = ( OrderTabBean ) getArguments ().getSerializable ( "page_obj" );
            tabName = tabBean.getTabName ();
            pageIndex = getArguments ().getInt ( "page_index" );
            pageFrom = getArguments ().getString ( "page_from" );
        }
    }

    @Override
    protected void onFirstVisible () {
        super.onFirstVisible ();
        if ( isFirstLoad ) {

        }
    }

    @Override
    protected void lazyLoad () {
        LogUtil.log ( "RushBuyGoodsListFragment_lazyLoad--isVisible-->" +
                isVisibleToUser );
        // The null checks cover calls before the views are bound or after the fragment is
        // detached. The adapter check means that once the list has an adapter, later calls neither
        // reinitialise nor reload. Example: visible, prepared, bound and with no adapter leads to
        // init then loadData; the same call after an adapter is attached does nothing.
        if ( isVisibleToUser && isPrepared && recyclerOrderList != null && recyclerOrderList
                .getAdapter () == null && getActivity () != null ) {
            // init runs before the first loadData.
            presenter.init ();
            presenter.loadData ( 70004 );
        }
    }

    @Override
    public void initPresenter () {
        // lazyLoad and onRefresh both call into presenter, so they assume this has already run;
        // before it, presenter is null.
        presenter = new OrderListLocalPresenter ( this );
    }

    @Override
    public void onNewIntent ( Intent intent ) {

    }

    @Override
    public void onSaveInstanceState ( Bundle outState ) {
        super.onSaveInstanceState ( outState );
    }

    @Override
    public void onItemClick ( int position ) {

    }

    @Override
    public Activity getHostActivity () {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView () {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getTabBean () {
        return tabBean;
    }

    @Override
    public String getTabName () {
        return tabName;
    }

    @Override
    public String getPageFrom () {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout () {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager () {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout () {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout () {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton () {
        return btnErrorReload;
    }

    @Override
    public void onRefresh () {
        // Pull-to-refresh goes straight to the presenter with a different code from the first load
        // in lazyLoad, and without the visibility or adapter checks.
        presenter.loadData ( 70001 );
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState ) {
        View view = super.onCreateView ( inflater, container, savedInstanceState );
        // Binding runs on the view returned by super, so the @Bind fields point into the view the
        // base class built; ButterKnife does the work through the $$ViewBinder for this class.
        ButterKnife.bind ( this, view );
        return view;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();
        // After unbind every bound field is null, so the getters used by the presenter return null
        // until the view is created again.
        ButterKnife.unbind ( this );
    }

    @Override
    public void onPause () {
        super.onPause ();
        visibleState = 0;
    }

    @Override
    public void onResume () {
        super.onResume ();
        visibleState = 1;
    }

}
