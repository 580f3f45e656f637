package com.privator.shoppingguide.util.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.privator.shoppingguide.model.IntentGoodsDetailBean;
import com.privator.shoppingguide.ui.activity.GoodsDetailActivity;

/** Opens the goods detail screen for the goods in the bean. */
public class GoodsDetailNavigator {

    public static void toGoodsDetail(FragmentActivity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }
}
