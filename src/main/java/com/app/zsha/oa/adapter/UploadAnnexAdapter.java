/*
 * Lists attachments by name in item_oa_work_row rows and, when editable and showAdd are both true,
 * appends one "添加链接" row that no data item backs. getItemCount and onBindViewHolder agree on that
 * extra last position, and positions below the base count go to the base class's binding. Taps on
 * a row's delete tag and on the add row go to the listener.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The attachments or links of a post being written, each by its name; while editable each has
 * "删除", and with the add row shown a last row "添加链接" asks for another.
 */
public class UploadAnnexAdapter extends RecyclerViewAdapter<OAAnnexBean> {
    /**
     * Starts true. setEditable and setShowAdd only store the flag, so the caller must notify the
     * adapter for the count and rows to follow.
     */
    private boolean editable = true;
    private boolean showAdd;
    private OnAnnexActionListener listener;

    public UploadAnnexAdapter(Context context) {
        super(context, R.layout.item_oa_work_row);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public void setOnAnnexActionListener(OnAnnexActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With both flags true and three attachments, the count is 4 and position 3 is the add
        // row.
        return super.getItemCount() + (editable && showAdd ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        if (position < super.getItemCount()) {
            super.onBindViewHolder(holder, position);
            return;
        }
        holder.a(R.id.row_title, "添加链接");
        // The add row passes View.GONE for row_tag, so it never offers "删除".
        holder.g(R.id.row_tag, View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClick();
            }
        });
    }

    @Override
    protected void onBindData(final EasyRVHolder holder, int position, OAAnnexBean item) {
        holder.a(R.id.row_title, item.name);
        holder.a(R.id.row_tag, "删除");
        holder.g(R.id.row_tag, editable ? View.VISIBLE : View.GONE);
        holder.a(R.id.row_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, so the index stays
                // right after rows above it were removed.
                listener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    public interface OnAnnexActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }
}
