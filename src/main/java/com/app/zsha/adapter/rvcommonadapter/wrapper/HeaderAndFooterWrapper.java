/*
 * Places extra header views before, and footer views after, the rows of another RecyclerView
 * adapter. Positions fall into three bands: [0, headers) for headers, then the inner items shifted
 * by the header count, then footers. Each callback classifies the position and either uses the
 * stored View or forwards to the inner adapter with the header count subtracted. Headers and
 * footers are keyed by synthetic view types, and onCreateViewHolder maps a type back to its View.
 * Grid and staggered layouts give headers and footers the full row width.
 */
package com.app.zsha.adapter.rvcommonadapter.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.zsha.adapter.rvcommonadapter.utils.SpanSizeUtils;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;

/**
 * 给任意的 RecyclerView 的 Adapter 添加头部和底部视图
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run 100000, 100001, … and footer types 200000, 200001, …. An inner adapter type
     * in these ranges that matches a stored key would be served the header or footer view, because
     * onCreateViewHolder checks those maps first.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 100000;
    private static final int FOOTER_VIEW_TYPE_BASE = 200000;

    /**
     * Keys are added as base plus current size, so key order equals insertion order and
     * keyAt(index) yields the index-th header or footer.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type is looked up in headers, then in footers; any other type belongs to the inner
        // adapter.
        if (mHeaderViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFooterViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), mFooterViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // A header position equals its index in the map, e.g. position 1 gives key 100001.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Footer index is the position minus headers minus inner items. With 2 headers and 5
            // items, position 7 is footer 0, type 200000.
            return mFooterViews.keyAt(position - getHeadersCount() - getInnerItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    private int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not bound. An inner row is bound at position minus the header
        // count, e.g. position 3 with 2 headers binds inner item 1.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each position is reclassified through getItemViewType. Header or footer types take the
        // full span count; others defer to the inner lookup, or 1.
        SpanSizeUtils.setSpanSizeLookup(mInnerAdapter, recyclerView, new SpanSizeUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int type = getItemViewType(position);
                if (mHeaderViews.get(type) != null) {
                    return layoutManager.getSpanCount();
                } else if (mFooterViews.get(type) != null) {
                    return layoutManager.getSpanCount();
                }

                return (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The layout position decides whether this holder needs full span in a staggered grid.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanSizeUtils.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position) {
        // Anything at or past headers plus inner count is a footer. Callers test this only after
        // ruling out headers.
        return position >= getHeadersCount() + getInnerItemCount();
    }

    public void addHeaderView(View view) {
        // The first header gets 100000 and the second 100001. Adding the same View twice stores it
        // under two types.
        mHeaderViews.put(mHeaderViews.size() + HEADER_VIEW_TYPE_BASE, view);
    }

    public void addFooterView(View view) {
        mFooterViews.put(mFooterViews.size() + FOOTER_VIEW_TYPE_BASE, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

}
