/*
 * Sets per-cell offsets from the adapter position. Each cell's left and right shares come from its
 * column, so every column gives up the same width, and every row after the first gets a top gap.
 */
package com.app.zsha.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of the given size between the cells of a list or grid of spanCount columns: between
 * columns and between rows, none at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with space 30 and spanCount 3: column 0 gets left 0, right 20; column 1 gets 10
        // and 10; column 2 gets 20 and 0. Each inner gap sums to 30 and each cell gives up 20.
        // spanCount must be above zero.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions below spanCount are taken as the first row, which holds only when every item
        // takes one span.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
