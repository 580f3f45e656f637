// Stands in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout, JitPack).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
