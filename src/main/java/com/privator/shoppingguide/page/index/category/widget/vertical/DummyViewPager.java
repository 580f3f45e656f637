package com.privator.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the category tab: one page of level-2 categories per level-1 tab. */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
