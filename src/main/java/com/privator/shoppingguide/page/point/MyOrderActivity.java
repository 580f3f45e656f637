/*
 * Hosts the order screen. It holds the bound title bar, reminder strip, tab indicator, pager and
 * network-error views, and passes itself to an OrderActivityPresenterImpl as its
 * OrderActivityView. initPresenter creates the presenter. setupContent then sets the title text,
 * wires the back button and the network-settings link, asks the presenter to initialise its data
 * and styles the title bar. The interface getters hand the bound views to the presenter, so this
 * class itself only exposes views and handles going back.
 */
package com.privator.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.point.presenter.OrderActivityPresenter;
import com.privator.shoppingguide.page.point.presenter.OrderActivityPresenterImpl;
import com.privator.shoppingguide.ui.activity.base.BaseFgActivity;
import com.privator.shoppingguide.ui.widget.HackyViewPager;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.title.TitleBarUtil;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity extends BaseFgActivity implements OrderActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_right_btn)
    LinearLayout linear_right_btn;
    @Bind(R.id.linear_right_holder)
    LinearLayout linear_right_holder;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;

    @Bind(R.id.linear_point_order_remind)
    LinearLayout linear_point_order_remind;

    @Bind(R.id.mtv_point_order_remind)
    MarqueeTextView mtv_point_order_remind;

    @Bind(R.id.linear_point_order_remind_close)
    LinearLayout linear_point_order_remind_close;

    @Bind(R.id.magic_indicator_my_order)
    MagicIndicator magic_indicator_my_order;

    @Bind(R.id.linear_point_order_qs)
    LinearLayout linear_point_order_qs;

    @Bind(R.id.viewpager_my_order)
    HackyViewPager viewpager_my_order;

    @Bind(R.id.layout_title_my_order)
    LinearLayout layout_title_my_order;
    //网络错误显示布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Only read in setupContent, which overwrites it first, so this class never displays the
     * initial value.
     */
    private String title = "Title";
    /**
     * Stays null until initPresenter runs. setupContent dereferences it, so initPresenter must be
     * called before setupContent.
     */
    private OrderActivityPresenter presenter;

    /**
     * 无网络时跳转网络设置
     */
    public void setNetSettingListener() {
        // Only the text link opens the system network settings. btnErrorReload gets no listener in
        // this class.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(MyOrderActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
        presenter = new OrderActivityPresenterImpl(this);
    }


    /**
     * Finishing the activity returns the user to whatever activity sits below it in the task's
     * back stack.
     */
    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        title = "我的订单";
        tv_top_title.setText(title);
        // The activity itself is the listener. onClick below filters by id, so this back view is
        // the only one it reacts to.
        linear_left_back.setOnClickListener(this);
        setNetSettingListener();
        presenter.initData();
        TitleBarUtil.setTitleBar(this, layout_title_my_order, false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Any other id falls through and does nothing. A view registered with this listener
        // elsewhere needs its own case here.
        switch (view.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    @Override
    public LinearLayout getRightBtn() {
        return linear_right_btn;
    }

    @Override
    public LinearLayout getRightHolder() {
        return linear_right_holder;
    }

    @Override
    public LinearLayout getRemindLayout() {
        return linear_point_order_remind;
    }

    @Override
    public MarqueeTextView getRemindText() {
        return mtv_point_order_remind;
    }

    @Override
    public LinearLayout getRemindCloseLayout() {
        return linear_point_order_remind_close;
    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return magic_indicator_my_order;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager_my_order;
    }

    @Override
    public LinearLayout getQsLayout() {
        return linear_point_order_qs;
    }

}
