/*
 * Shows the snap-up rank as tabs over a pager. onCreate binds the tab strip to the pager and calls
 * loadCategories, which requests the category list off the main thread. A non-zero result code or
 * a failed request both go to onError, which shows the error state; its retry loads the categories
 * again. An empty list shows the empty state; otherwise showCategories installs an adapter that
 * builds one SnapUpListFragment per category. The stat getters report the page and the category of
 * the current tab.
 */
package com.privator.shoppingguide.page.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.privator.shoppingguide.page.rank.contract.SnapUpCategoryContract;
import com.privator.shoppingguide.page.rank.model.SnapUpRankService;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The snap-up rank: one tab and one SnapUpListFragment page per rank category. */
public class SnapUpActivity extends AppCompatActivity implements SnapUpCategoryContract.CategoryView {
    /**
     * Used both as the stat page name and as the page source given to each list fragment.
     */
    private static final String PAGE_NAME = "疯抢榜";

    private ViewPager viewPager;
    private LoadStatusView loadStatusView;
    /**
     * Starts empty so getStatTabName has a list before any answer; showCategories replaces it, and
     * the pager adapter reads it by position.
     */
    private List<SnapUpCategoryEntityPhp> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        viewPager = findViewById(R.id.viewpager_snap_up);
        loadStatusView = findViewById(R.id.load_status_snap_up);
        ((TabLayout) findViewById(R.id.tab_snap_up)).setupWithViewPager(viewPager);
        loadStatusView.setRetryClickListener(v -> loadCategories());
        loadCategories();
    }

    private void loadCategories() {
        showLoading("");
        new SnapUpRankService().fetchCategories(getApplicationContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply with a non-zero code counts as a failure, its message wrapped in an
                    // exception, so it reaches the same error state as a network error.
                    if (result.getCode() != 0) {
                        onError(new IllegalStateException(result.getMsg()));
                    } else {
                        showCategories(result.getData());
                    }
                }, this::onError);
    }

    @Override
    public void showCategories(List<SnapUpCategoryEntityPhp> list) {
        // The answer can arrive after the activity is destroyed; it is then dropped instead of
        // touching the views.
        if (isDestroyed()) {
            return;
        }
        categories = list;
        // An empty list keeps any earlier adapter and only shows the empty state.
        if (list.isEmpty()) {
            loadStatusView.showEmpty();
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reads the field rather than the list passed in, so the adapter follows whatever
                // categories currently holds.
                SnapUpCategoryEntityPhp category = categories.get(position);
                return SnapUpListFragment.newInstance(category.getId(), category.getName(), position, PAGE_NAME);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            // The tab strip, bound in onCreate before any adapter existed, takes its labels from
            // these titles once the adapter is set.
            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        loadStatusView.showContent();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // The same destroyed check as in showCategories, since a late failure can arrive after the
        // activity is gone.
        if (!isDestroyed()) {
            loadStatusView.showError();
        }
    }

    public String getStatPageName() {
        return PAGE_NAME;
    }

    public String getStatPageType() {
        return "rank";
    }

    public String getStatTabName() {
        // Gives the category under the current page, or an empty name before any categories
        // arrive; with categories [A, B] and page 1 selected, it is B.
        return categories.isEmpty() ? "" : categories.get(viewPager.getCurrentItem()).getName();
    }

    public String getStatRoute() {
        // The route is rebuilt on each call from getStatTabName, so it follows the selected tab.
        return RouteBuilder.buildRoute(false, PAGE_NAME, getStatTabName());
    }

    public String getStatPathName() {
        // The page name with a fixed suffix appended.
        return PAGE_NAME + "栏目页";
    }
}
