/*
 * Lays checkable tabs from a TabAdapter into one vertical LinearLayout inside the scroll view and
 * keeps the selected index. A tap, or a call to setTabSelected, unchecks the old tab, checks the
 * new one, scrolls it into view and tells every listener. Selecting the tab that is already
 * selected only reports a reselect.
 */
package com.privator.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A scrolling vertical list of checkable tabs; one tab is selected at a time. */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }

    /** Makes the tabs. */
    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Height given to every tab; setTabHeight changes it for existing tabs and for tabs added
     * later.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as after a new adapter is set or when there are no tabs.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).getLayoutParams().height = height;
        }
        tabStrip.requestLayout();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before adding tabs so the first selection below is a real change and reaches
        // onTabSelected.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableTabItem tab = adapter.getTab(i);
            tab.setOnClickListener(v -> setTabSelected(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // When tabs exist the first one is selected, which fires onTabSelected for position 0; an
        // empty adapter leaves nothing selected.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // Out-of-range positions are ignored without any callback.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        CheckableTabItem tab = (CheckableTabItem) tabStrip.getChildAt(position);
        if (position == selected) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            ((CheckableTabItem) tabStrip.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Scrolls so the chosen tab's top edge sits at the top of the view, as far as the scroll
        // range allows.
        smoothScrollTo(0, tab.getTop());
        for (OnTabSelectedListener l : listeners) {
            l.onTabSelected(tab, position);
        }
    }
}
