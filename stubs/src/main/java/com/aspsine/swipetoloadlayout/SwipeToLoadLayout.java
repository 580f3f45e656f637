// Stands in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (JitPack library SwipeToLoadLayout).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app456439.R;

/**
 * Holds its content child (id swipe_target). Pulling the content down while it is at its top
 * (by 64dp) refreshes; pushing it up while at its bottom loads more. setRefreshing(false) /
 * setLoadingMore(false) end them.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (calls onRefresh), false ends it. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** true starts loading more (calls onLoadMore), false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        if (loadingMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private int direction(float dy) {
        View target = findViewById(R.id.swipe_target);
        if (target == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && refreshEnabled && refreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        // Loading more here needs only a listener and a content view that cannot scroll further
        // down, with no footer view. SwipeToLoadLayout also has setLoadMoreEnabled to switch it
        // off, but this stub lacks it, so only setOnLoadMoreListener(null) stops it.
        if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View target = findViewById(R.id.swipe_target);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target != null && direction(dy) != 0) {
                    // Only the content moves here, by half the drag. SwipeToLoadLayout also pulls
                    // its swipe_refresh_header and swipe_load_more_footer children into view while
                    // dragging, but this stub shows neither.
                    target.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = direction(dy);
                if (target != null) {
                    target.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= trigger) {
                    if (direction > 0) {
                        setRefreshing(true);
                    } else if (direction < 0) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
