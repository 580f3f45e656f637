package com.privator.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dataoke.shoppingguide.app456439.R;

/**
 * A horizontally scrolling strip of text tabs, one per page title of a ViewPager (the first child,
 * a LinearLayout, holds the TextViews). The selected tab is bold, in the selected size and colour, and is
 * scrolled to scrollOffset px from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private float selectedSp = 14;
    private float normalSp = 14;
    private int scrollOffset;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        this.selectedSp = selectedSp;
        this.normalSp = normalSp;
        if (viewPager != null) select(viewPager.getCurrentItem());
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    /** (Re)builds the tabs from the pager's adapter titles; a tab click shows its page. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean on = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? selectedSp : normalSp);
            tab.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.color_white : R.color.color_white_70));
        }
        if (position < 0 || position >= tabs.getChildCount()) return;
        int x = tabs.getChildAt(position).getLeft();
        smoothScrollTo(position > 0 ? x - scrollOffset : x, 0);
    }
}
