// Stands in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout, JitPack).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
