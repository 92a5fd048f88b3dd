/*
 * Keeps its own list of items that setData replaces wholesale, answers count, item and id queries
 * from it, and leaves row views to the subclass's getView, which can use the shared inflater.
 */
package com.app.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters over a list of items; the subclass makes each row in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    /**
     * Owned by the adapter; the caller's list is copied in, so later changes to that list do not
     * show until setData is called again.
     */
    private final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows these items instead of the ones before.
     */
    public void setData(List<T> items) {
        data.clear();
        // A null list just empties the adapter.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }
}
