/*
 * Drives one set of float views from list scroll events. attach stores the list's goods total,
 * registers this object as that list's scroll listener, aims the to-top button at that list and
 * draws the current state at once. Each later scroll redraws the count and the float button's
 * visibility through show.
 */
package com.privator.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The floating counter of a goods list: shown once the list leaves its top, "position / total" while
 * scrolling, the to-top button when the list rests; the to-top button scrolls back up.
 */
public class FloatBtnCounter extends RecyclerView.OnScrollListener {

    private final View floatBtn;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTop;
    private int totalCount;

    public FloatBtnCounter(View floatBtn, View numLayout, TextView current, TextView total, View toTop) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
    }

    /** Makes the counter follow this list (the float views may be shared by several lists). */
    public void attach(final RecyclerView recycler, int totalCount) {
        this.totalCount = totalCount;
        // Removing first keeps a repeated attach from registering this listener twice on the same
        // list.
        recycler.removeOnScrollListener(this);
        recycler.addOnScrollListener(this);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
        // The list must use a LinearLayoutManager, or this cast fails.
        LinearLayoutManager lm = (LinearLayoutManager) recycler.getLayoutManager();
        // The last visible position plus one gives a 1-based count.
        show(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition() + 1);
    }

    public void setPosition(int position) {
        // The count is clamped to 1..totalCount. With 20 goods, a value of 21 coming from the
        // footer row shows 20, and 0 shows 1. With 0 goods it shows 1 / 0.
        current.setText(String.valueOf(Math.max(1, Math.min(position, totalCount))));
        total.setText(String.valueOf(totalCount));
    }

    private void show(int first, int position) {
        setPosition(position);
        // The button becomes visible once the first visible row is past row 0. An empty list
        // reports -1, which hides it.
        floatBtn.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        show(lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition() + 1);
    }
}
