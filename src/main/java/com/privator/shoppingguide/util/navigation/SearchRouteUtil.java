package com.privator.shoppingguide.util.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.privator.shoppingguide.model.db.Goods_Search_Hot_New;
import com.privator.shoppingguide.ui.activity.GoodsSearchActivity;

/** Opens the goods search with the hot word (may be empty) and where the search came from. */
public class SearchRouteUtil {

    public static void startSearch(FragmentActivity activity, String from, String route, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        intent.putExtra(GoodsSearchActivity.EXTRA_FROM, from);
        intent.putExtra(GoodsSearchActivity.EXTRA_ROUTE, route);
        if (hotSearch != null) {
            intent.putExtra(GoodsSearchActivity.EXTRA_KEYWORD, hotSearch.getName());
        }
        activity.startActivity(intent);
    }
}
