package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the EasyAdapter library's RecyclerView adapter, under the names the release build
 * calls (a_2 / a(listener) = the item click listener, b_2 = the long click listener, a() = clear,
 * b(list) = add all, c() = the count, d() = the items): one row layout, a list of items, and onBindData to fill
 * each row.
 */
public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    protected Context mContext;
    private final int layoutId;
    private List<T> mList = new ArrayList<>();
    private a_2<T> itemClickListener;
    private b_2<T> itemLongClickListener;

    /**
     * One row layout and an empty list to start; the library's constructor takes the list and
     * several layout ids, and picks one layout per row.
     */
    public EasyRVAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void onBindData(EasyRVHolder viewHolder, int position, T item);

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EasyRVHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final EasyRVHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.a(v, pos, getItem(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemLongClickListener == null || pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemLongClickListener.a(v, pos, getItem(pos));
                return true;
            }
        });
        onBindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int c() {
        return getItemCount();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> d() {
        return mList;
    }

    /**
     * Shows the given list itself (not a copy) until the next setData or clear.
     */
    public void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public boolean addAll(List<T> list) {
        if (list == null) {
            return false;
        }
        boolean changed = mList.addAll(list);
        notifyDataSetChanged();
        return changed;
    }

    public void b(List<T> list) {
        addAll(list);
    }

    public void clear() {
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void a() {
        clear();
    }

    public void setOnItemClickListener(a_2<T> listener) {
        itemClickListener = listener;
    }

    public void a(a_2<T> listener) {
        setOnItemClickListener(listener);
    }

    public void a(b_2<T> listener) {
        itemLongClickListener = listener;
    }

    public interface a_2<T> {
        void a(View view, int position, T item);
    }

    public interface b_2<T> {
        void a(View view, int position, T item);
    }
}
