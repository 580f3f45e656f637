package com.privator.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

/** The goods search screen: a title and the search box, holding the word it was handed. */
public class GoodsSearchActivity extends Activity {
    public static final String EXTRA_KEYWORD = "intent_search_keyword";
    public static final String EXTRA_FROM = "intent_search_from";
    public static final String EXTRA_ROUTE = "intent_route";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ((TextView) findViewById(R.id.et_goods_search_keyword)).setText(getIntent().getStringExtra(EXTRA_KEYWORD));
    }
}
