/*
 * Binds a post's attachments to list rows that show a name and a readable size. The size text
 * becomes a file size only when it is all digits. The delete control on each row is shown only
 * while a delete listener is set. A click on it reports the row's position, and acting on that
 * report is left to the listener.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.List;

/**
 * The attachments of a post: name and size per row. With a delete listener each row also offers
 * "删除", which reports the row's position.
 */
public class OAAnnexListAdapter extends BaseListAdapter<OAAnnexBean> {

    /**
     * Receives the position of the row whose "删除" was tapped, relative to the current data.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private final Context context;
    private OnDeleteListener deleteListener;

    public OAAnnexListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setDataSource(List<OAAnnexBean> data) {
        setData(data);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The delete listener is set again on every bind, so a recycled row reports its current
     * position rather than the position it had before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_oa_annex, parent, false);
        }
        OAAnnexBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.annex_name_tv)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.annex_size_tv)).setText(formatSize(bean.size));
        View deleteView = convertView.findViewById(R.id.annex_delete_tv);
        // Setting the listener to null hides the control, and a hidden view takes no clicks, so
        // onDelete is never called on a null listener.
        deleteView.setVisibility(deleteListener != null ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDelete(position);
            }
        });
        return convertView;
    }

    /**
     * The size comes in bytes; anything that isn't a number shows as it is.
     */
    private String formatSize(String size) {
        // The empty check comes first because isDigitsOnly returns true for an empty string. Text
        // such as "2 MB" or "-1" is returned unchanged.
        if (TextUtils.isEmpty(size) || !TextUtils.isDigitsOnly(size)) {
            return size;
        }
        // For example, "2048" is shown in kilobytes. A digit string too large for a long makes
        // parseLong throw.
        return Formatter.formatShortFileSize(context, Long.parseLong(size));
    }
}
