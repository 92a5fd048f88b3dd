/*
 * The subclass creates the rows; onBindViewHolder wires both click listeners and then hands the
 * item at that position to convert. The list is held by reference, so the caller changes datas and
 * notifies the adapter itself. A null list counts as zero rows.
 */
package com.app.zsha.adapter.rvcommonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;

import java.util.List;

/**
 * Base of the RecyclerView adapters over a list the caller owns: each bound row is handed to
 * convert with its item, and a click or long click on a row goes to the OnItemClickListener.
 * The subclass makes the rows.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected List<T> datas;
    /**
     * Read when the click happens, not at bind time, so a listener set or replaced later also
     * applies to rows already on screen.
     */
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The listener gets the position bound here, which is the item's index in datas even when a
     * wrapper puts header rows before it.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, so the long press is not consumed;
                // otherwise the listener's own return value decides.
                return onItemClickListener != null && onItemClickListener.onItemLongClick(v, holder, position);
            }
        });
        // datas must hold an item at position. This runs after the row listeners are set, so
        // convert may replace them with its own.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
