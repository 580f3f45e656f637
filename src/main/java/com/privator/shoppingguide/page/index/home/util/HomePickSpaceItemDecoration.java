package com.privator.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps of {@code spaceDp} dp around the cells of the featured page's 2-column grid. */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, 0, space / 2, space);
    }
}
