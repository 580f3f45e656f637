/*
 * Shows a titled, pull-to-refresh list of gathered goods whose loading, paging and float buttons
 * are driven by GatherGoodsPresenterImpl. The activity reads its title and tag from the launching
 * intent and wires the back button, the refresh listener and the network-settings link. It then
 * exposes its bound views to the presenter through the NineGatherGoodsView getters. The first load
 * happens in loadGoodsIfEmpty, which calls initList and then loadData(70002) only while the list
 * has no adapter; a pull-down calls loadData(70001) instead.
 */
package com.privator.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.privator.shoppingguide.page.index.nine.presenter.GatherGoodsPresenterImpl;
import com.privator.shoppingguide.ui.activity.base.BaseActivity;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.title.TitleBarUtil;

/**
 * 聚合商品列表
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsView {

    private GatherGoodsPresenter presenter;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    /**
     * Placeholder until initView replaces it with the intent_title extra.
     */
    private String title = "Title";

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//加载失败 重新加载
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * 跳转到网络设置界面
     */
    public void setNetSettingListener() {
        // The link sits in the error view and opens the system network settings with this activity
        // as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the NineGatherGoodsView the presenter uses to reach the list and
        // its surrounding views.
        presenter = new GatherGoodsPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Example: an intent_tag of "sale" gives tagSuffix "_sale"; with no such extra, string
        // concatenation yields "_null".
        tagSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadGoodsIfEmpty() {
        // initList runs before loadData so the presenter's list setup is in place before the first
        // fetch. The adapter check stops repeat calls from reloading a list that is already shown.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70002);//首次加载列表
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If intent_title is missing, title becomes null, and TextView.setText shows empty text
        // for null.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Back taps reach onClick below, where linear_left_back finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        setNetSettingListener();
        TitleBarUtil.setTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is handled; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    /********************************************* NineGatherGoodsView *****************************************/


    @Override
    public Activity getHostActivity() {
        // Returns the activity itself, since it is both the host and the view.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads through loadData with a different code from the one used for the
        // first load in loadGoodsIfEmpty.
        presenter.loadData(70001);
    }
}
