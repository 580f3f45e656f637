/*
 * Loads the nine tab from nine/index and shows it. The first successful answer builds the
 * navigation adapter and a pager with one NineNineListFragment per tab; later answers only replace
 * the navigation entries. A push can ask for a tab by tag or title before the tabs exist, and the
 * request is kept until they load. refresh reloads the index and tells the shown list page to
 * refresh too.
 */
package com.privator.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.nine.IndexNineView;
import com.privator.shoppingguide.page.index.nine.adapter.NineNavAdapter;
import com.privator.shoppingguide.page.index.nine.bean.NineEntryBean;
import com.privator.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.privator.shoppingguide.ui.fragment.NineNineListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Loads the nine tab: the navigation row, the goods tabs and one 9.9 goods list page per tab. */
public class IndexNinePresenter {

    private final IndexNineView view;
    /**
     * Filled once, from the first successful answer. The pager adapter reads it for the page
     * count, the fragments and the titles.
     */
    private final List<NineEntryBean> tabs = new ArrayList<>();
    private NineNavAdapter navAdapter;
    /**
     * A pending jump target, kept while no loaded tab matches it.
     */
    private String jumpUrl;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002 first load (loading panel), 70001 pull-to-refresh. */
    public void loadData(int type) {
        // The reload listener is set again on every call, and it always asks for a first load.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Only 70002 raises the loading panel. A pull-to-refresh (70001) has its own spinner,
        // which loaded() stops.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/index");
        ApiClient.getService("http://mapi.example/")
                .getNineIndex(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<NineIndexBean>>() {
                    @Override
                    public void accept(BaseResult<NineIndexBean> result) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        if (result.getCode() != 0 || result.getData() == null) {
                            showError();
                            return;
                        }
                        loaded();
                        show(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        showError();
                    }
                });
    }

    /** Reloads nine/index and the goods of the shown page. */
    public void refresh() {
        loadData(70001);
        ViewPager pager = view.getViewPager();
        // Before the first successful load the pager has no adapter, so only the index reload
        // runs.
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            ((NineNineListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).onRefresh();
        }
    }

    /** A push names a goods tab (its tag or title): select it, now or once the tabs are loaded. */
    public void jumpToPage(String url) {
        // The target is stored first. With no tabs yet the loop does nothing and show() replays
        // the target later. A null url ends the loop at once and clears any pending target.
        // Example: with tags "a" and "b", the url "b" selects page 1 without animation and clears
        // the target.
        jumpUrl = url;
        for (int i = 0; i < tabs.size() && jumpUrl != null; i++) {
            // A tag or a title can match, and the first matching tab wins because a match clears
            // jumpUrl and ends the loop.
            if (url.equals(tabs.get(i).getTag()) || url.equals(tabs.get(i).getTitle())) {
                view.getViewPager().setCurrentItem(i, false);
                jumpUrl = null;
            }
        }
    }

    private void show(NineIndexBean data) {
        // The navigation row's layout manager and adapter are made once; each answer only swaps
        // the entries, and null navs empty the row.
        if (navAdapter == null) {
            navAdapter = new NineNavAdapter(view.getHostActivity());
            view.getNavigationRecycler().setLayoutManager(
                    new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
            view.getNavigationRecycler().setAdapter(navAdapter);
        }
        navAdapter.setData(data.getNavs());
        // The pager and the tab list are built only from the first answer. Tabs in later answers
        // are ignored and the existing pages stay.
        if (view.getViewPager().getAdapter() == null) {
            tabs.addAll(data.getTabs());
            view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getHostFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return NineNineListFragment.newInstance(tabs.get(position).getTag());
                }

                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getTitle();
                }
            });
            // The tab strip is bound once, after the pager has its adapter.
            view.getTabLayout().setViewPager(view.getViewPager());
        }
        // Replays a jump that arrived before the tabs existed.
        if (jumpUrl != null) {
            jumpToPage(jumpUrl);
        }
    }

    private void loaded() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
    }

    private void showError() {
        loaded();
        // The error panel appears only while no tabs have ever loaded. After that, a failed
        // refresh just stops the spinner.
        if (view.getViewPager().getAdapter() == null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
