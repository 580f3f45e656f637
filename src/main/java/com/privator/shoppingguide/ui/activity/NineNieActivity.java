/*
 * Shows a title and a CategoryFragment for the tag, both from intent strings. The floating-counter
 * views are published through static getters: they are assigned in onCreate before the fragment is
 * added and nulled in onDestroy. A fragment, or the presenter it feeds, can read them without a
 * reference to the activity.
 */
package com.privator.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.ui.fragment.CategoryFragment;

/**
 * Hosts CategoryFragment for the tag in "intent_tag" under the title in "intent_title". Its
 * floating counter views are the float views CategoryFragment hands its presenter.
 */
public class NineNieActivity extends FragmentActivity {
    /**
     * The fields are shared by all instances, so each onCreate overwrites what an earlier instance
     * set.
     */
    private static RelativeLayout floatButtonLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatToTopLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return currentNumText;
    }

    public static TextView getFloatBtnNumTotal() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_nie);
        ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(getIntent().getStringExtra("intent_title"));
        floatButtonLayout = findViewById(R.id.relative_float_btn);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        currentNumText = findViewById(R.id.tv_float_btn_num_current);
        totalNumText = findViewById(R.id.tv_float_btn_num_total);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        // On recreation the fragment manager restores the fragment it already holds, so one is
        // added only on a fresh start; otherwise a second copy would be stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_nine_nie, CategoryFragment.newInstance(getIntent().getStringExtra("intent_tag")))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destruction the getters return null, which is why the grid presenter checks each
        // float view before use.
        floatButtonLayout = null;
        floatNumLayout = null;
        currentNumText = totalNumText = null;
        floatToTopLayout = null;
    }
}
