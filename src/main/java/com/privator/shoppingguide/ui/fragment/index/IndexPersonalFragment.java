/*
 * Shows the personal-center tab and forwards every user action to a presenter. After Butter Knife
 * binds the layout, initView registers this fragment as the click listener on eleven rows. It then
 * marks the view as prepared and calls lazyLoad, which asks the presenter to load data only when
 * the tab is also visible. onClick maps each row id to a presenter call with a fixed page code.
 * The view getters let the presenter fill in the logo, cache size and version fields itself. The
 * presenter must exist before lazyLoad runs, because lazyLoad calls it without a null check.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.fragment.iview.IIndexPersonalView;
import com.privator.shoppingguide.presenter.fragment.ipresenter.IIndexPersonalPresenter;
import com.privator.shoppingguide.presenter.fragment.IndexPersonalPresenter;

/**
 * 首页个人中心界面
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IIndexPersonalView {

    /**
     * Created in initPresenter with this fragment as its view; every click and data load goes
     * through it.
     */
    private IIndexPersonalPresenter presenter;

    // 返回键不在此界面处理
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key, telling the caller this screen does not consume it;
        // any other key code returns true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag in the arguments bundle so the value survives when the system re-creates the
     * fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment personalFragment = new IndexPersonalFragment();
        personalFragment.setArguments(bundle);
        return personalFragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 页面布局
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so the @Bind fields stay null until the
        // next line. initView dereferences these fields and so needs them bound first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定 - Bind Views
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        //加载数据
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }


    @Override
    protected void initView() {
        // 个人中心设置中心点击事件监听
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // 设置 - 控件监听完毕
        isPrepared = true;
        //加载数据
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getLinearVersionName() {
        return linearVersionName;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getTvPersonalCacheSize() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getTvPersonalVersionName() {
        return tvPersonalVersionName;
    }

    // 个人中心各设置项点击事件
    @Override
    public void onClick(View view) {
        // Row ids map to presenter calls. Four rows pass codes 20005 to 20008 to toPersonalPage
        // and four pass 30001 to 30004 to toOrderPage. Clear cache, share and update each call a
        // dedicated method. For example, tapping the logistics row calls toOrderPage(30003).
        switch (view.getId()) {
            //足迹
            case R.id.linear_personal_foot:
                presenter.toPersonalPage(20005);
                break;
            //意见反馈
            case R.id.linear_personal_suggestion:
                presenter.toPersonalPage(20006);
                break;
            //咨询客服
            case R.id.linear_personal_service:
                presenter.toPersonalPage(20007);
                break;
            // 清除缓存
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            // 分享推荐
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            // 检查更新
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            //关于我们
            case R.id.linear_personal_about_us:
                presenter.toPersonalPage(20008);
                break;
            //全部订单
            case R.id.linear_to_myorder:
                presenter.toOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.toOrderPage(30001);
                break;
            //待收货
            case R.id.linear_to_logistics:
                presenter.toOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.toOrderPage(30004);
                break;
            // Ids without a case fall through and do nothing.
            default:
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView() runs first. After unbind, every @Bind field is null, so the view getters must
        // not be used from here on.
        super.onDestroyView();
        ButterKnife.unbind(this);//解绑，相对应
    }

    /**
     * Package-private rather than private because the generated binder assigns these fields
     * directly from the same package.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;

    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;

    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;

    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;

    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;

    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;


}
