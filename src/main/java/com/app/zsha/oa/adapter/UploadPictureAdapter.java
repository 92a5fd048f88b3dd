/*
 * Adapter for a picture grid of litem_upload_picture cells. Each picture string is loaded through
 * ImageLoader; while editable, each picture cell shows its delete mark and a last cell shows
 * oa_icon_plus. setData replaces the list and refreshes the grid, but setEditable only stores the
 * flag, so the caller refreshes afterwards. Taps on the add cell and on delete marks reach the
 * listener, and nothing happens while no listener is set.
 */
package com.app.zsha.oa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of UploadPictureFragment: one cell per picture (its URL or path) and, while editable,
 * a delete mark on each and a last "add" cell.
 */
public class UploadPictureAdapter extends RecyclerView.Adapter<UploadPictureAdapter.Holder> {

    private List<String> pictures = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private boolean editable = true;
    private OnPictureActionListener listener;

    public interface OnPictureActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    public void setOnPictureActionListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setData(List<String> pictures) {
        // A null list becomes an empty one, so counting and binding never meet a null list.
        this.pictures = pictures != null ? pictures : new ArrayList<String>();
        notifyDataSetChanged();
    }

    /**
     * The uploaded pictures' ids, in the order of the pictures.
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int getItemCount() {
        // Three pictures while editable give 4 cells, and the add cell is at position 3.
        return pictures.size() + (editable ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.litem_upload_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The add cell sits just past the last picture; when not editable that position does not
        // exist, so every cell is a picture.
        boolean add = position == pictures.size();
        if (add) {
            holder.picture.setImageResource(R.drawable.oa_icon_plus);
        } else {
            ImageLoader.loadImage(holder.itemView.getContext(), pictures.get(position), holder.picture);
        }
        holder.delete.setVisibility(editable && !add ? View.VISIBLE : View.GONE);
        // Set on every bind, null for picture cells, because a recycled holder may still carry the
        // add listener from an earlier bind.
        holder.picture.setOnClickListener(add ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        } : null);
        // Set even when the mark is hidden; getAdapterPosition gives the picture's current index
        // at tap time.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture_iv);
            delete = (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }
}
