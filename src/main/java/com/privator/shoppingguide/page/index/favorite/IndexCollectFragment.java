/*
 * Hosts a refreshable list page whose content logic lives in CollectPresenterImpl: the fragment
 * inflates the layout, lets ButterKnife bind its views in onCreateView, and hands each view to the
 * presenter through the CollectView getters. Data requests go through presenter.loadData, with
 * 70002 once in initView and 70001 on becoming visible, on resume while visible, and on
 * pull-to-refresh. The first time the page becomes visible without a logged-in user it opens
 * UserLoginActivity, and a login button does the same on demand. Views are unbound in
 * onDestroyView, after which the getters return null.
 */
package com.privator.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.favorite.CollectView;
import com.privator.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.privator.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.util.common.LoginChecker;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.common.ScreenUtil;
import com.privator.shoppingguide.util.net.NetSettingUtil;
import com.privator.shoppingguide.util.track.PageTrackUtil;
import io.reactivex.disposables.CompositeDisposable;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    /**
     * Stores tag under the key "tag" in the arguments bundle, which Android restores with the
     * fragment if it is recreated.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CollectPresenter presenter;
    /**
     * Starts as "Title", but initView replaces it with an empty string before showing it.
     */
    private String title = "Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    private LinearLayout topBaseLayout;
    protected CompositeDisposable disposables;
    /**
     * Set true after the first check whatever its result, so checkLogin opens the login screen at
     * most once per fragment instance.
     */
    private boolean loginChecked = false;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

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
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        // setPadding also resets left, right and bottom padding to 0; with a status bar of 72 px
        // the top bar's content starts 72 px down.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Dereferences presenter and the bound fields, so initPresenter and ButterKnife.bind must both
     * have run first or this throws NullPointerException; presenter.init is called before the
     * first loadData.
     */
    @Override
    protected void initView() {
        initialized = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Work is gated on isVisibleToUser; each visible pass reloads with 70001, runs the
        // one-time login check and records a page view with an empty page name.
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageTrackUtil.trackPage(getContext(), "");
        }
    }

    private void checkLogin() {
        if (!loginChecked) {
            // With no user logged in, the login activity is started from the host activity, so
            // getActivity() must be non-null here.
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
            }
            loginChecked = true;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests 70001 only while visible, so coming back from another activity such as the
        // login screen reloads the data; onVisible may request 70001 in the same transition,
        // giving two loads.
        if (isVisibleToUser) {
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (!requested || !initialized) {
            return;
        }
        requested = true;
    }

    @Override
    public void initPresenter() {
        // Must run before initView, which calls presenter.init; the presenter receives this
        // fragment as its CollectView.
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * getActivity() returns null while the fragment is not attached, so callers must expect null.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by super.onCreateView means every required id must exist in
        // it; a missing one throws here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so anything touching them after this, including
        // presenter calls through the getters, sees null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only btn_to_login and tvNetErrorGoNetSetting get this listener in initView, and other
        // ids fall through; the login button opens UserLoginActivity on every tap, unlike the
        // once-only checkLogin.
        if (view.getId() == R.id.btn_to_login) {
            getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
        } else if (view.getId() == R.id.tv_net_error_go_net_setting) {
            NetSettingUtil.openNetSetting(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same 70001 request as visibility and resume.
        presenter.loadData(70001);
    }

    /**
     * The CollectView getters hand the bound views to the presenter as they are; they hold no
     * state and return null after onDestroyView.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        // btnErrorReload gets no click listener in this class; it is reachable only through this
        // getter.
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        // Only the layout is exposed; clicks on btn_to_login are handled in onClick.
        return linear_not_login;
    }

}
