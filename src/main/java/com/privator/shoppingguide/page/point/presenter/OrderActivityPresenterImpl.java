/*
 * Sets up the order screen. initData wires the search and remind-close buttons, then requests the
 * tab list off the main thread and hands the answer to showTabs on it. showTabs fills the remind
 * bar, gives the pager one fragment page per tab and builds a row of tappable titles inside the
 * indicator. The pager's page-change listener and the title clicks keep the two in step, with
 * select recolouring the titles. A failed request only shows a toast and leaves the screen without
 * tabs.
 */
package com.privator.shoppingguide.page.point.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.point.MyOrderListFragment;
import com.privator.shoppingguide.page.point.MyOrderSearchActivity;
import com.privator.shoppingguide.page.point.OrderActivityView;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.page.point.bean.OrderTabsBean;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the order tabs, shows the remind bar and one MyOrderListFragment page per tab. */
public class OrderActivityPresenterImpl implements OrderActivityPresenter {
    private final OrderActivityView view;

    public OrderActivityPresenterImpl(OrderActivityView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // The right holder is hidden and the right button shown in its place, so the button that
        // opens order search is the visible right-side control.
        view.getRightHolder().setVisibility(View.GONE);
        view.getRightBtn().setVisibility(View.VISIBLE);
        view.getRightBtn().setOnClickListener(v -> view.getActivity()
                .startActivity(new Intent(view.getActivity(), MyOrderSearchActivity.class)));
        // Closing only hides the remind bar; nothing records the choice.
        view.getRemindCloseLayout().setOnClickListener(
                v -> view.getRemindLayout().setVisibility(View.GONE));
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/tabs");
        // The request runs on the io scheduler and the answer is handled on the main thread, where
        // the widgets may be touched.
        ApiClient.getService("http://mapi.example/")
                .getOrderTabs(ParamsUtil.buildParams(params, view.getActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTabs(result.getData()), err -> Toast.makeText(
                        view.getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show());
    }

    private void showTabs(OrderTabsBean data) {
        String remind = data.getRemind();
        // A null or empty remind leaves the bar as the layout set it; only a non-empty text fills
        // and shows it.
        if (remind != null && !remind.isEmpty()) {
            view.getRemindText().setText(remind);
            view.getRemindLayout().setVisibility(View.VISIBLE);
        }
        List<OrderTabBean> tabs = data.getTabs();
        // getItem builds the page for a position, passing its tab bean, its index and "my_order"
        // as the page source; the page count is the size of the tabs list from the answer.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyOrderListFragment.newInstance(tabs.get(position), position, "my_order");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        // The tab strip: one title per tab in the indicator, the selected one in the accent colour.
        LinearLayout strip = new LinearLayout(view.getActivity());
        for (int i = 0; i < tabs.size(); i++) {
            // A copy of i is needed because the click lambda takes only an effectively final
            // value. Tapping the third title (index 2) jumps straight to page 2 without the scroll
            // animation.
            int index = i;
            TextView title = new TextView(view.getActivity());
            title.setText(tabs.get(i).getTabName());
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(v -> view.getViewPager().setCurrentItem(index, false));
            // Width 0 with weight 1 gives each title an equal share of the strip; for example,
            // four tabs get a quarter each.
            strip.addView(title, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
        }
        view.getMagicIndicator().addView(strip, MATCH_PARENT, MATCH_PARENT);
        // Swipes and title taps that change the page both end in onPageSelected, which recolours
        // the titles.
        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(strip, position);
            }
        });
        // The listener only hears later changes, so the first title, matching the pager's starting
        // page 0, is coloured here.
        select(strip, 0);
    }

    /**
     * Colours the title at the given position with the accent colour and every other title grey.
     * Each child is cast to TextView, so the strip must hold only the titles added in showTabs.
     */
    private static void select(LinearLayout strip, int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? 0xFFE8453C : 0xFF666666);
        }
    }
}
