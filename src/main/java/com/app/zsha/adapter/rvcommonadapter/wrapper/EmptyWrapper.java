/*
 * Wraps another RecyclerView adapter and, while that adapter has zero items and an empty view or a
 * layout id has been set, shows exactly one full-width row built from that view or layout instead.
 * Every callback first asks isEmpty(), which is recomputed from the inner count on each call.
 * Outside that state, creation, view types, binding and counts pass straight through to the inner
 * adapter. Grid and staggered layouts are told to let the empty row span every column.
 */
package com.app.zsha.adapter.rvcommonadapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.zsha.adapter.rvcommonadapter.utils.SpanSizeUtils;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;

/**
 * EmptyView Wrapper 的封装
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type reported for the single empty row; it differs from LoadMoreWrapper's
     * Integer.MAX_VALUE - 2.
     */
    public static final int VIEW_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter mInnerAdapter;
    private View emptyView;
    private int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * True only when a placeholder is configured (a View, or a nonzero layout id) and the inner
     * adapter has no items. With neither configured, the wrapper stays transparent even for an
     * empty list.
     */
    private boolean isEmpty() {
        return ((emptyView != null || emptyLayoutId != 0)
                && mInnerAdapter.getItemCount() == 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The choice follows the current emptiness, not viewType. A set View takes priority over
        // the layout id.
        if (isEmpty()) {
            ViewHolder holder;
            if (emptyView != null) {
                holder = ViewHolder.createViewHolder(parent.getContext(), emptyView);
            } else {
                holder = ViewHolder.createViewHolder(parent.getContext(), parent, emptyLayoutId);
            }
            return holder;
        }

        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In the empty state, position 0 takes the whole row, e.g. 3 of 3 spans. Otherwise the
        // inner lookup is used, or 1 span if there was none.
        SpanSizeUtils.setSpanSizeLookup(mInnerAdapter, recyclerView, new SpanSizeUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isEmpty()) {
                    return layoutManager.getSpanCount();
                }
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // Staggered grids do not use span lookups, so the empty row's holder is marked full-span
        // here instead.
        if (isEmpty()) {
            SpanSizeUtils.setFullSpan(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row carries no data, so nothing is bound and the inner adapter is never asked
        // for position 0.
        if (isEmpty()) return;
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // One row stands for the placeholder: 0 inner items with an empty view gives 1. With no
        // placeholder configured, 0 stays 0.
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }
}
