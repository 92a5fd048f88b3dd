package com.yuyh.easyadapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A stand-in for the EasyAdapter library's RecyclerView holder, under the names the release build
 * calls (a = getView / setText / set a click listener, g = set the visibility): it finds each child
 * view of the row once and keeps it by id.
 */
public class EasyRVHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public EasyRVHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public <V extends View> V a(int viewId) {
        return getView(viewId);
    }

    public EasyRVHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public EasyRVHolder a(int viewId, String text) {
        return setText(viewId, text);
    }

    public EasyRVHolder a(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public EasyRVHolder g(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
