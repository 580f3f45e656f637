package com.privator.shoppingguide.util.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between list items: (listType, spaceDp). TYPE_GRID (10006, the two-column goods grids) puts the gap
 * around every cell; any other type (10018 ddq rounds, 10026 orders) is a one-column list with the gap below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_GRID = 10006;

    private final int listType;
    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        this(listType, spaceDp, context.getResources().getDisplayMetrics().density);
    }

    public SpaceItemDecoration(int listType, int spaceDp) {
        this(listType, spaceDp, Resources.getSystem().getDisplayMetrics().density);
    }

    private SpaceItemDecoration(int listType, int spaceDp, float density) {
        this.listType = listType;
        this.space = Math.round(spaceDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (listType != TYPE_GRID) {
            outRect.set(0, 0, 0, space);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 2;
        int column = position % spans;
        // Equal gaps at both edges and between columns: each cell takes its share of the row's (spans + 1) gaps.
        outRect.left = space - column * space / spans;
        outRect.right = (column + 1) * space / spans;
        outRect.top = position < spans ? space : 0;
        outRect.bottom = space;
    }
}
