/*
 * Marks which page of a ViewPager is current by resizing and restyling a fixed list of indicator
 * dots. As the pager's page-change listener, it acts only in onPageSelected. There it gives the
 * selected dot the wide selected shape and every other dot the normal shape, and it ignores
 * scrolling and scroll-state changes.
 */
package com.privator.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.util.common.ScreenUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private List<View> dots;
    /**
     * Read once in the constructor, so dots added to or removed from the list later are not
     * counted. The list must not be empty, because onPageSelected takes the position modulo this
     * count.
     */
    private int dotCount;

    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        this.dotCount = dots.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotCount; i++) {
            // The position is reduced modulo the dot count, so a pager with more pages than dots
            // wraps around. With 3 dots, page 4 gives 4 % 3 = 1 and highlights the second dot.
            if (position % dotCount == i) {
                // New params are built on each selection. The selected dot is 15dp wide and 5dp
                // high, with 2.5dp of margin on each side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = ScreenUtil.dp2px(2.5D);
                layoutParams.rightMargin = ScreenUtil.dp2px(2.5D);
                layoutParams.height = ScreenUtil.dp2px(5);
                layoutParams.width = ScreenUtil.dp2px(15);
                dots.get(i).setLayoutParams(layoutParams);

                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                // Unselected dots are 5dp square with the same margins, so only the width and the
                // background set the selected dot apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = ScreenUtil.dp2px(2.5D);
                layoutParams.rightMargin = ScreenUtil.dp2px(2.5D);
                layoutParams.height = ScreenUtil.dp2px(5);
                layoutParams.width = ScreenUtil.dp2px(5);
                dots.get(i).setLayoutParams(layoutParams);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
