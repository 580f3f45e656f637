/*
 * Fetches the rush-buy rounds and turns them into the paged round screen. loadData shows the
 * loading panel and requests the rounds, and a good answer goes to showRounds. A failure or a bad
 * code shows the error panel, whose reload button calls loadData again. showRounds builds one list
 * page and one tab title per round and picks the start round. It fills the ViewPager first and
 * only then creates the tab adapter, which reads the pager's current page.
 */
package com.privator.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.model.RushBuyRoundBean;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.privator.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.privator.shoppingguide.page.index.ddq.adapter.DdqRoundTabAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // This is set on each call and replaces the previous listener, so a reload reruns this
        // whole method.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The error panel stays hidden while a new attempt is in flight.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        ApiClient.getService("http://mapi.example/")
                .getDdqRounds(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResult<List<RushBuyRoundBean>> result) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (result.getCode() != 0 || result.getData() == null) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        showRounds(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return; // the page's view is gone: the answer is dropped
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        final List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Stays 0 when no round has status 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            pages.add(IndexDdqNewListFragment.newInstance(round, i));
            titles.add(round.getRound_show());
            // A later round with status 1 wins: statuses 2, 1, 1 give current 2.
            if (round.getStatus() == 1) {
                current = i;
            }
        }
        // The pages are made up front and handed out by index, and getItem only sees positions
        // below getCount.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // This is set before the tab adapter exists, so the adapter's constructor reads this round
        // as selected. Passing false skips the page animation.
        view.getViewPager().setCurrentItem(current, false);
        view.getTabBarLayout().setVisibility(View.VISIBLE);
        view.getRecyclerIndicator().setAdapter(
                new DdqRoundTabAdapter(titles, view.getViewPager(), view.getRecyclerIndicator()));
        // Brings the start round's tab into view, since the tab listener only scrolls on later
        // page changes.
        view.getRecyclerIndicator().scrollToPosition(current);
    }
}
