/*
 * Shows an order-number search screen with a title bar, an input field, a search button, and
 * loading and network-error panels, and hands the search work to OrderSearchPresenter. The views
 * are bound from the layout given by getLayoutId. initView sets the title, hides the title
 * divider, and wires the back button and the network-settings link, then starts the presenter. The
 * presenter reaches the input, search button and progress views through the OrderSearchView
 * getters.
 */
package com.privator.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.point.presenter.IOrderSearchPresenter;
import com.privator.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.privator.shoppingguide.ui.activity.base.BaseActivity;
import com.privator.shoppingguide.ui.widget.CleanableEditText;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.title.TitleBarUtil;

/**
 * 订单 搜索界面
 */

public class MyOrderSearchActivity extends BaseActivity implements
        OrderSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout           linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView               tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View                   view_title_cut_line;

    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout      linear_order_search_do_search;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView     custom_dialog_progress_message;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView     tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button       btnErrorReload;

    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;

    /**
     * Placeholder until initView sets the real title.
     */
    private String title = "Title";
    private IOrderSearchPresenter presenter;

    /**
     * 无网络时跳转网络设置
     */
    public void setNetSettingListener () {
        // Opens the device network settings from this activity; the error panel's retry button
        // gets no listener in this class.
        tvNetErrorGoNetSetting.setOnClickListener ( new View.OnClickListener
                () {
            @Override
            public void onClick ( View v ) {
                // 去设置联网
                NetSettingUtil.openNetSetting ( MyOrderSearchActivity.this );
            }
        } );
    }

    @Override
    public int getLayoutId () {
        // Every @Bind id above must exist in this layout, or binding fails on the first missing
        // one.
        return R.layout.activity_my_order_search;
    }

    /**
     * presenter is used in initView, so this must run before initView.
     */
    @Override
    public void initPresenter () {
        presenter = new OrderSearchPresenter ( this );
    }

    public void goBack () {
        // finish closes only this screen and returns to whatever started it.
        finish ();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
    }

    @Override
    protected void initData () {

    }

    @Override
    public void initView ( Bundle savedInstanceState ) {
        title = "订单查询";
        tv_top_title.setText ( title );
        // The cut line below the title is hidden on this screen.
        view_title_cut_line.setVisibility ( View.GONE );
        // Clicks on the back area go to onClick below, which maps this id to goBack.
        linear_left_back.setOnClickListener ( this );
        TitleBarUtil.setTitleBar ( this, layout_title,
                false );
        // 点击事件相关
        setNetSettingListener ();
        // presenter.init runs last, after the title bar and listeners are set up.
        presenter.init ();
    }

    @Override
    protected void afterInit () {

    }

    @Override
    protected void onResume () {
        super.onResume ();
    }

    @Override
    protected void onPause () {
        super.onPause ();
    }

    @Override
    public void onClick ( View v ) {
        // Only the back area is handled; any other view that has this activity as its listener is
        // ignored.
        switch ( v.getId () ) {
            case R.id.linear_left_back:
                goBack ();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseActivity getHostActivity () {
        // Returns the activity itself, so the presenter can use it wherever a BaseActivity or a
        // context is needed.
        return this;
    }

    @Override
    public CleanableEditText getSearchInput () {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchButtonLayout () {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingView () {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage () {
        return custom_dialog_progress_message;
    }

}
