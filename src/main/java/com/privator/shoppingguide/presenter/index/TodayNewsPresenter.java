/*
 * Fetches the title data and the category list on the io scheduler and applies them on the main
 * thread. Each category becomes a tab title plus a CategoryFragment for its tag; both are bound to
 * the pager and tab strip, and the names are kept for the drop-down grid. The error panel's reload
 * button fetches both again.
 */
package com.privator.shoppingguide.presenter.index;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.adapter.BaseFragmentAdapter;
import com.privator.shoppingguide.bean.OldCateBean;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.ui.fragment.CategoryFragment;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.ui.fragment.view.IndexPageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The old home tab: title (logo and hot-search hint, route old/title) and one goods grid page
 * per category (route old/cates), whose names also fill the drop-down grid.
 */
public class TodayNewsPresenter {
    private static final String BASE_URL = "http://mapi.example/";
    private final IndexPageView view;
    /**
     * Empty until a category load succeeds, and replaced rather than filled on each success;
     * loadGridItems called earlier gives an empty grid.
     */
    private List<String> names = new ArrayList<>();

    public TodayNewsPresenter(IndexPageView view) {
        this.view = view;
    }

    public void prepareViews() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The reload button is looked up by id inside the error panel and refetches both the title
        // and the pages.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(v -> {
            prepareTitle();
            reloadPages();
        });
    }

    public void prepareTitle() {
        ApiClient.getService(BASE_URL).getOldTitle(params("old/title"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Map<String, String> title = result.getData();
                    // A failed or erroring title request changes nothing on screen, because the
                    // error handler does nothing.
                    if (result.getCode() == 0 && title != null) {
                        // The title data is a map keyed "hot_search" and "logo"; a missing key
                        // yields null from get.
                        view.getHotSearchDescView().setText(title.get("hot_search"));
                        ImageLoadHelper.loadImage(title.get("logo"), view.getTitleLogoImage(), 0);
                        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
                    }
                }, error -> { });
    }

    public void loadPages() {
        ApiClient.getService(BASE_URL).getOldCates(params("old/cates"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getViewPager() == null) {
                        return; // the page's view is gone: the answer is dropped
                    }
                    // Success needs code 0 and non-null data; otherwise the error panel is shown
                    // and the pager is left as it was.
                    if (result.getCode() == 0 && result.getData() != null) {
                        showPages(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    if (view.getViewPager() != null) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    public void reloadPages() {
        // The panel is hidden first, so it reappears only if this attempt fails.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        loadPages();
    }

    public void loadGridItems() {
        // The adapter wraps whichever list names holds now; showPages swaps in a new list, so call
        // this after the pages load to see their names.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    private void showPages(List<OldCateBean> cates) {
        List<String> titles = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        // Titles and pages are built in the same order, so tab i shows category i's name and its
        // tag's page; an empty category list gives a pager with no pages.
        for (OldCateBean cate : cates) {
            titles.add(cate.getName());
            pages.add(CategoryFragment.newInstance(cate.getTag()));
        }
        names = titles;
        // The hosting fragment's child manager is used, so the category pages belong to that
        // fragment.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(titles, pages);
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private Map<String, String> params(String route) {
        Activity activity = view.getHostActivity();
        // The only entry is the route under "r", built as an immutable single-entry map.
        return ParamsUtil.buildParams(Collections.singletonMap("r", route), activity);
    }
}
