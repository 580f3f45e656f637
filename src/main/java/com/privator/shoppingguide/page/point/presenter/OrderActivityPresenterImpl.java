package com.privator.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Toast;

import com.dtk.lib_net.params.ParamsUtil;
import com.privator.shoppingguide.network.ApiClient;
import com.privator.shoppingguide.page.point.MyOrderListFragment;
import com.privator.shoppingguide.page.point.MyOrderSearchActivity;
import com.privator.shoppingguide.page.point.OrderActivityView;
import com.privator.shoppingguide.page.point.bean.OrderTabBean;
import com.privator.shoppingguide.page.point.bean.OrderTabsBean;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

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
        view.getRightHolder().setVisibility(View.GONE);
        view.getRightBtn().setVisibility(View.VISIBLE);
        view.getRightBtn().setOnClickListener(v -> view.getActivity()
                .startActivity(new Intent(view.getActivity(), MyOrderSearchActivity.class)));
        view.getRemindCloseLayout().setOnClickListener(
                v -> view.getRemindLayout().setVisibility(View.GONE));
        Map<String, String> params = new HashMap<>();
        params.put("r", "order/tabs");
        ApiClient.getService("http://mapi.example/")
                .getOrderTabs(ParamsUtil.buildParams(params, view.getActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTabs(result.getData()), err -> Toast.makeText(
                        view.getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show());
    }

    private void showTabs(OrderTabsBean data) {
        String remind = data.getRemind();
        if (remind != null && !remind.isEmpty()) {
            view.getRemindText().setText(remind);
            view.getRemindLayout().setVisibility(View.VISIBLE);
        }
        List<OrderTabBean> tabs = data.getTabs();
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
        CommonNavigator navigator = new CommonNavigator(view.getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabs.get(index).getTabName());
                title.setNormalColor(0xFF666666);
                title.setSelectedColor(0xFFE8453C);
                title.setOnClickListener(v -> view.getViewPager().setCurrentItem(index, false));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        view.getMagicIndicator().setNavigator(navigator);
        ViewPagerHelper.bind(view.getMagicIndicator(), view.getViewPager());
    }
}
