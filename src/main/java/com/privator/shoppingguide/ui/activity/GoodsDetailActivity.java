/*
 * Shows one goods item from the intent: the IntentGoodsDetailBean stored under EXTRA_GOODS
 * supplies the title, an "ID " label and the picture.
 */
package com.privator.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.privator.shoppingguide.model.IntentGoodsDetailBean;

/** The goods detail screen: the picture, title and id it was handed. */
public class GoodsDetailActivity extends Activity {
    /**
     * Callers must store a serialized IntentGoodsDetailBean under this key; onCreate casts
     * whatever it finds to that type.
     */
    public static final String EXTRA_GOODS = "intent_goods_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        ((TextView) findViewById(R.id.tv_goods_detail_title)).setText(bean.getGoodsName());
        ((TextView) findViewById(R.id.tv_goods_detail_id)).setText("ID " + bean.getId());
        ImageLoadHelper.loadImage(bean.getImage(), findViewById(R.id.img_goods_detail), 0f);
    }
}
