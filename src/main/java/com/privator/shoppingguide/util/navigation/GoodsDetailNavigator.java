package com.privator.shoppingguide.util.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.ui.activity.GoodsDetailActivity;

/** Opens the goods detail screen for the goods in the bean. */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(FragmentActivity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }

    /** Opens a goods of a list from one of its cells (whose context is the hosting activity). */
    public static void toGoodsDetail(View cell, String id, String goodsName, String image, String eventRoute) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setGoodsName(goodsName);
        bean.setImage(image);
        bean.setEventRoute(eventRoute);
        toGoodsDetail((FragmentActivity) cell.getContext(), bean);
    }
}
