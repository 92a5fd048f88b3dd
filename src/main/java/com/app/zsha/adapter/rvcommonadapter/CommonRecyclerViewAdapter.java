/*
 * Fixes MultiItemTypeAdapter to a single row layout: every viewType inflates the same layoutId and
 * is otherwise ignored, and rows are still filled through convert.
 */
package com.app.zsha.adapter.rvcommonadapter;

import android.content.Context;
import android.view.ViewGroup;

import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;

import java.util.List;

/**
 * An adapter whose rows all come from one layout; the subclass fills each row in convert.
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public CommonRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, layoutId);
    }
}
