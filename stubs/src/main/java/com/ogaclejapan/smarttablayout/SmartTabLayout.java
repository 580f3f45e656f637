// Stands in for com.ogaclejapan.smarttablayout.SmartTabLayout (SmartTabLayout, not on Maven Central).
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;

/** A scrolling row of the pager's page titles; a tap selects the page, the selected one is coloured. */
public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    /**
     * Only the text colour and the selected state mark the current tab here, and they change only
     * once a page is selected. SmartTabLayout also draws an indicator under the tab and moves it
     * while the pages are being dragged, which this stub does not.
     */
    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary : R.color.text_color_normal));
        }
        View selected = strip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
