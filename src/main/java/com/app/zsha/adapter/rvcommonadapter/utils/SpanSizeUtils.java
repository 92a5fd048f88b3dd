/*
 * Wrappers call setSpanSizeLookup from their own onAttachedToRecyclerView, passing a callback that
 * can see the grid's previous lookup. When a wrapper row is attached to a staggered grid, the
 * wrapper calls setFullSpan on it. Other layout managers are left alone.
 */
package com.app.zsha.adapter.rvcommonadapter.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Lets a wrapper give its own rows (header, footer, empty view, load-more) the whole width of a
 * grid, and leaves the wrapped adapter's rows to the grid's own lookup.
 */
public class SpanSizeUtils {

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    public static void setSpanSizeLookup(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        // The attach is passed to the wrapped adapter first, so any lookup it installs becomes the
        // oldLookup that the callback can delegate to for its rows.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params carry a full-span flag. Rows of linear or plain grids
        // are left untouched, and so is a row that has no layout params yet.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
