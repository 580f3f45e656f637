/*
 * Runs the personal page. init wires the tap targets and binds the three tool grids to their
 * adapters. refresh sets the login-dependent parts from LoginChecker, and loadData fetches
 * user/center and fills the page on the main thread. Each adapter lives as long as the presenter,
 * so later answers only swap its entries. A tapped banner or grid entry opens its link with a view
 * intent, and taps with no link do nothing.
 */
package com.privator.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.aindex.IndexActivity;
import com.privator.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.privator.shoppingguide.page.index.personal.adapter.PersonalToolAdapter;
import com.privator.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.privator.shoppingguide.page.index.personal.bean.PersonalCenterBean.Entry;
import com.privator.shoppingguide.page.personal.login.UserLoginActivity;
import com.privator.shoppingguide.page.point.MyOrderActivity;
import com.privator.shoppingguide.page.point.SignInActivity;
import com.privator.shoppingguide.ui.activity.PersonalPageActivity;
import com.privator.shoppingguide.ui.widget.MyGridView;
import com.privator.shoppingguide.util.common.LogUtil;
import com.privator.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    private final IndexPersonalCenterView view;
    private final PersonalToolAdapter tkToolsAdapter = new PersonalToolAdapter();
    private final PersonalToolAdapter activityAdapter = new PersonalToolAdapter();
    private final PersonalToolAdapter toolsAdapter = new PersonalToolAdapter();
    /**
     * Null until an answer carries a banner. The banner tap reads it at click time.
     */
    private String bannerLink;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // While logged in, tapping the name text does nothing; when logged out, it opens the login
        // screen.
        view.getLoginRegisterText().setOnClickListener(v -> {
            if (!LoginChecker.isLogin(view.getHostActivity())) {
                start(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getMyOrderLayout().setOnClickListener(v -> start(new Intent(view.getHostActivity(), MyOrderActivity.class)));
        // The cast requires the host to be IndexActivity. The collect entry switches that
        // activity's tab instead of starting a new screen.
        view.getCollectLayout().setOnClickListener(v -> ((IndexActivity) view.getHostActivity()).showTab(4));
        view.getFootprintLayout().setOnClickListener(v -> start(new Intent(view.getHostActivity(), PersonalPageActivity.class)
                .putExtra(PersonalPageActivity.EXTRA_CODE, 20005)));
        // The login state is checked at tap time: logged-in users reach the sign-in page and
        // others reach the login screen.
        view.getSignBaseLayout().setOnClickListener(v -> start(new Intent(view.getHostActivity(),
                LoginChecker.isLogin(view.getHostActivity()) ? SignInActivity.class : UserLoginActivity.class)));
        view.getConfigActImage().setOnClickListener(v -> openLink(bannerLink));
        setGrid(view.getTkToolsGrid(), tkToolsAdapter);
        setGrid(view.getActivityGrid(), activityAdapter);
        setGrid(view.getToolsGrid(), toolsAdapter);
    }

    private void setGrid(MyGridView grid, PersonalToolAdapter adapter) {
        grid.setAdapter(adapter);
        // The item is looked up when tapped, so the click always matches the adapter's latest
        // entries.
        grid.setOnItemClickListener((parent, item, position, id) -> openLink(adapter.getItem(position).link));
    }

    @Override
    public void refresh() {
        // When logged out, the sign and points areas hide and the name and avatar fall back to
        // their defaults. When logged in, both areas show and the name and avatar are left for
        // loadData to fill.
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        int shown = login ? View.VISIBLE : View.GONE;
        view.getSignBaseLayout().setVisibility(shown);
        view.getPointInfoLayout().setVisibility(shown);
        if (!login) {
            view.getLoginRegisterText().setText(R.string.personal_login_register);
            view.getUserLogoImage().setImageResource(R.drawable.personal_avatar_default);
        }
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/center");
        // There is no loading or error panel here. A nonzero code is ignored and a failure is only
        // logged, so the page keeps what it already showed.
        ApiClient.getService("http://mapi.example/").getPersonalCenter(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        show(result.getData());
                    }
                }, error -> LogUtil.error("IndexPersonalCenter-loadData->" + error));
    }

    private void show(PersonalCenterBean data) {
        Activity activity = view.getHostActivity();
        // A null nickname leaves every user field as it was; only the banner and the sections
        // update.
        if (data.nickname != null) {
            view.getLoginRegisterText().setText(data.nickname);
            ImageLoadHelper.loadImage(data.avatar, view.getUserLogoImage(), 0);
            // Exactly one of the signed and not-signed areas is visible, and both texts are filled
            // either way.
            view.getSignInLayout().setVisibility(data.signed ? View.VISIBLE : View.GONE);
            view.getNotSignRemindLayout().setVisibility(data.signed ? View.GONE : View.VISIBLE);
            view.getSignRemindText().setText(activity.getString(R.string.personal_signed, data.signDays));
            view.getNotSignRemindText().setText(activity.getString(R.string.personal_not_signed, data.signPoints));
            view.getPointNumText().setText(data.points);
            view.getEstimateThisMonthText().setText(activity.getString(R.string.personal_estimate_this_month, data.estimateThisMonth));
            view.getEstimateLastMonthText().setText(activity.getString(R.string.personal_estimate_last_month, data.estimateLastMonth));
        }
        // Without a banner its area hides; the image and link are updated only when a banner is
        // present.
        view.getConfigActLayout().setVisibility(data.banner == null ? View.GONE : View.VISIBLE);
        if (data.banner != null) {
            bannerLink = data.banner.link;
            ImageLoadHelper.loadImage(data.banner.icon, view.getConfigActImage(), 0);
        }
        fill(view.getTkToolsLayout(), tkToolsAdapter, data.tkTools);
        fill(view.getActivityLayout(), activityAdapter, data.activities);
        fill(view.getToolsLayout(), toolsAdapter, data.tools);
    }

    private void fill(LinearLayout layout, PersonalToolAdapter adapter, List<Entry> entries) {
        // A null or empty list hides the whole section, and the adapter is then emptied.
        layout.setVisibility(entries == null || entries.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setEntries(entries);
    }

    /**
     * A null link is ignored, so banners and entries without a link do nothing when tapped.
     */
    private void openLink(String link) {
        if (link != null) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /**
     * Every navigation from this page starts from the host activity.
     */
    private void start(Intent intent) {
        view.getHostActivity().startActivity(intent);
    }
}
