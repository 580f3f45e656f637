/*
 * Shows the personal-centre page inside the home screen and hands its widgets to a presenter.
 * initPresenter creates IndexPersonalCenterPresenterImpl with the fragment itself as its
 * IndexPersonalCenterView. onCreateView lets the base class build the view and then binds the
 * @Bind fields, and inflateView sizes two manually found top views to the screen height. initView
 * wires the settings click, calls presenter.init, starts the scroll animation and marks the page
 * prepared. Each onResume while the page is visible asks the presenter to refresh and then reload.
 * The view getters only return fields, so they hold views between binding and onDestroyView and
 * return null after unbinding.
 */
package com.privator.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.privator.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.privator.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.ui.widget.MyGridView;
import com.privator.shoppingguide.ui.widget.NotifyingScrollView;
import com.privator.shoppingguide.util.ScrollAnimator;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页-个人中心
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalCenterView {
    /**
     * Created in initPresenter and used by initView and onResume; it stays null until
     * initPresenter runs.
     */
    private IndexPersonalCenterPresenter presenter;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    /**
     * These two are found with findViewById in inflateView, not by binding, so unbinding leaves
     * them alone and they keep the old views until inflateView runs again.
     */
    View indexPersonalTopBase, indexPersonalTopBase1;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * 返回拦截
     *
     * @param keyCode keyCode
     * @param event   event
     * @return 不是返回键时为 true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under the key "tag" rather than into a field,
        // because the framework restores arguments when it recreates the fragment through its
        // no-argument constructor.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the inflated view is not added to container here; container only
        // supplies the layout params for it.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The screen height is read once, at inflation, so the top views keep this height until
        // the layout is inflated again.
        int screenHeight = ScreenUtil.getScreenHeight();
        indexPersonalTopBase = rootView.findViewById(R.id.index_personal_top_base);
        indexPersonalTopBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(screenHeight);
    }

    private void setTopBaseHeight(int height) {
        // One LayoutParams object is set on both views, so each ends up as wide as its parent and
        // exactly height tall: a height of 1920 gives both views 1920. Because they share the
        // object, changing the params of one later changes the other as well. The RelativeLayout
        // params type expects both views to sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = height;
        indexPersonalTopBase.setLayoutParams(params);
        indexPersonalTopBase1.setLayoutParams(params);
    }

    /**
     * This method dereferences a bound field and the presenter, so binding and initPresenter must
     * both have happened before it runs.
     */
    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.init();
        setScrollListener();

        // isPrepared is set just before lazyLoad so that lazyLoad's guard can pass when it is
        // called from here.
        isPrepared = true;
        lazyLoad();
    }

    private void setScrollListener() {
        // Each scroll change feeds the new and previous vertical offsets to ScrollAnimator, once
        // for the top background and once for the title bar, so both react to the same pair of
        // values; the horizontal offsets are not used.
        scrollPersonal.setOnScrollChangedListener((scrollView, x, y, oldx, oldy) -> {
            ScrollAnimator.animate(getContext(), y, oldy, indexPersonalTopBase);
            ScrollAnimator.animate(getContext(), y, oldy, linear_personal_title_base);
        });
    }

    @Override
    public void initPresenter() {
        // Passing this makes the fragment the presenter's view, through which it reaches the
        // activity, the fragment and the widgets.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing runs while isVisibleToUser is false, so a resumed page that is not being shown
        // does not reload. When it does run, refresh is called before loadData.
        if (isVisibleToUser) {
            // The null check skips both presenter calls if onResume arrives before initPresenter
            // has created the presenter; page tracking below still runs.
            if (presenter != null) {
                presenter.refresh();
                presenter.loadData();
            }
            PageTrackUtil.trackPage(getContext(), "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set, and isPrepared becomes true only in initView.
        if (isFirstLoad && isPrepared) {
            try {

                isFirstLoad = true;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the one searched by the binder, so it must
        // already contain every bound id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the 30 @Bind fields only after the base class has returned the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls every bound field, so any later presenter call
        // gets null from the widget getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the settings row is matched, and any other id does nothing. initView registers this
        // listener on that row alone.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    private void openUserSetting() {
        // Opens UserSettingNewActivity from the host activity with a plain intent carrying no
        // extras, and no result is expected back.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base class rather than calling
        // getActivity().
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * The getters hand out the bound widgets themselves, not copies, so whatever the presenter
     * changes on them appears on screen directly.
     */
    @Override
    public ImageView getUserLogoImage() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
