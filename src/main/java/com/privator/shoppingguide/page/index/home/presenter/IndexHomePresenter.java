/*
 * Loads the home tab's parts through one request helper and fills the views they belong to. The
 * columns drive a ViewPager of featured or web pages with a tab strip, rebuilt only when the
 * column names change, plus an optional float ad. Separate requests fill the hot search word, the
 * sign state and the strategy entry, and each of these ignores failures. The names list is shared
 * by the pager titles and the category grid, and the pages list by the pager and getPageFragment.
 */
package com.privator.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.network.ApiService;
import com.privator.shoppingguide.page.index.home.HomePickNewFragment;
import com.privator.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.privator.shoppingguide.page.index.home.IndexHomeView;
import com.privator.shoppingguide.page.index.home.bean.HomeData;
import com.privator.shoppingguide.ui.fragment.base.BaseFragment;
import com.privator.shoppingguide.util.navigation.SearchRouteUtil;
import com.privator.shoppingguide.util.stat.tracker.event.RouteBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Home tab: columns (pager + tab strip + category grid), hot word, sign state, strategy entry, float ad. */
public class IndexHomePresenter {
    /**
     * Static and replaced as a whole by every hot-search answer.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    /**
     * Runs parallel to names: entry i of each list belongs to column i.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /**
     * An empty word until an answer comes, so toSearch has a non-null word from the start.
     */
    private Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private static ApiService api() {
        return ApiClient.getService("http://mapi.example/");
    }

    /**
     * Every request carries its route under the key r before ParamsUtil builds the final
     * parameters.
     */
    private Map<String, String> params(String route) {
        Map<String, String> map = new HashMap<>();
        map.put("r", route);
        return ParamsUtil.buildParams(map, view.getHostActivity());
    }

    /** Answers arriving after the tab's views are gone (unbound) are dropped. */
    private <T> void request(Flowable<BaseResult<T>> call, Consumer<T> ok, Runnable fail) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (view.getFragment().getView() == null) {
                return;
            }
            // Code 0 with data calls ok. Any other code, null data or a thrown error calls fail.
            if (result.getCode() == 0 && result.getData() != null) {
                ok.accept(result.getData());
            } else {
                fail.run();
            }
        }, e -> {
            if (view.getFragment().getView() != null) {
                fail.run();
            }
        });
    }

    public void loadData() {
        // Reload reruns all four requests, not only the one that failed.
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
            names.clear(); // the pages are made again, so the featured page reloads its goods with the columns
            loadData();
            loadSearchRecommend();
            loadSignState();
            loadStrategy();
        });
        request(api().homeColumns(params("home/columns")), this::showColumns,
                () -> view.getErrorReloadView().setVisibility(View.VISIBLE));
    }

    private void showColumns(HomeData data) {
        view.getErrorReloadView().setVisibility(View.GONE);
        List<String> newNames = new ArrayList<>();
        for (HomeData.Column c : data.columns) {
            newNames.add(c.name);
        }
        // Only the names are compared. The same names in the same order keep the pager and its
        // page fragments, while a rename, a reorder or a count change rebuilds all of them. A
        // column whose type, id or url changed under the same name keeps its old page.
        if (!newNames.equals(names)) {
            names.clear();
            names.addAll(newNames);
            pages.clear();
            for (HomeData.Column c : data.columns) {
                // The page's index equals its column's position in the list.
                int i = pages.size();
                pages.add("pick".equals(c.type) ? HomePickNewFragment.newInstance(c.name, c.id, i, "home")
                        : HomeWebColumnFragment.newInstance(c.name, c.url, i));
            }
            view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return names.get(position);
                }
            });
            // Bound after the pager has its new adapter, so the strip reads the new titles.
            view.getTabLayout().setViewPager(view.getViewPager());
        }
        // An empty or null image hides the float ad. Closing it only hides it until the next
        // columns answer sets the visibility again.
        boolean hasAd = !TextUtils.isEmpty(data.float_image);
        view.getFloatBaseView().setVisibility(hasAd ? View.VISIBLE : View.GONE);
        if (hasAd) {
            ImageLoadHelper.loadImage(data.float_image, view.getFloatContentView(), 0);
            view.getFloatContentView().setOnClickListener(v -> openUrl(data.float_url));
            view.getFloatCloseView().setOnClickListener(v -> view.getFloatBaseView().setVisibility(View.GONE));
        }
    }

    public void loadSearchRecommend() {
        // A failed request leaves the previous list and word in place.
        request(api().homeHotSearch(params("home/hot-search")), list -> {
            hotSearchList = list;
            hotWord = new Goods_Search_Hot_New();
            // The last word with assign 1 wins. With none, the fresh empty word is shown.
            for (Goods_Search_Hot_New word : list) {
                if (word.getAssign() == 1) {
                    hotWord = word;
                }
            }
            view.getSearchRecommendView().setText(hotWord.getName());
        }, () -> { });
    }

    public void loadSignState() {
        request(api().homeSignState(params("home/sign-state")), state -> {
            // Exactly one of the signed and not-signed views is shown, and the message dot needs
            // unread above 0.
            view.getSignedBaseView().setVisibility(state.signed ? View.VISIBLE : View.GONE);
            view.getNotSignBaseView().setVisibility(state.signed ? View.GONE : View.VISIBLE);
            view.getMsgPointView().setVisibility(state.unread > 0 ? View.VISIBLE : View.GONE);
        }, () -> { });
    }

    public void loadStrategy() {
        request(api().homeStrategy(params("home/strategy")), strategy -> {
            view.getStrategyBaseView().setVisibility(strategy.show ? View.VISIBLE : View.GONE);
            // The click opens the latest answer's url, and an empty url does nothing.
            view.getStrategyBtnView().setOnClickListener(v -> openUrl(strategy.url));
        }, () -> { });
    }

    /** The sign state may have changed while the tab was hidden (sign-in, login). */
    public void refreshOnVisible() {
        loadSignState();
    }

    /** The sign-in GIF only plays while the home tab is shown. */
    public void resumeOnVisible() {
        ((GifView) view.getSignedBaseView().findViewById(R.id.gf_index_home_sign_pic)).play();
    }

    public void pauseOnInvisible() {
        ((GifView) view.getSignedBaseView().findViewById(R.id.gf_index_home_sign_pic)).pause();
    }

    public void openUrl(String url) {
        // Null or empty links are ignored.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public BaseFragment getPageFragment(int position) {
        // Valid only for positions of the current pages. Before the columns arrive, every position
        // is out of range.
        return pages.get(position);
    }

    public void loadCategoryGrid() {
        // Shows the current column names, so call this after showColumns.
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, names));
    }

    public void toSearch() {
        // Hands the stored hot word, which may still be the empty default, to the search start.
        SearchRouteUtil.startSearch(view.getFragment().getActivity(), "intent_search_from_normal_start",
                RouteBuilder.buildRoute(false, "", ""), hotWord);
    }
}
