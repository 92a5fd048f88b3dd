/*
 * List adapter for file entries with single selection. Each row shows a fixed icon, the name and a
 * date, and its checkbox is checked only when the row's position equals selectedPosition. Clicking
 * a row stores its position and calls notifyDataSetChanged, so every row rebinds and the
 * previously checked one clears.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.group.entity.MyFileEntity;
import com.app.zsha.oa.util.DateFormatUtil;

public class MyFileAdapter extends BaseListAdapter<MyFileEntity> {
    public MyFileAdapter(Context context) {
        super(context);
    }

    /**
     * -1 means nothing is selected. The field is public, so callers can read or preset the choice.
     */
    public int selectedPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Fresh views get their child views looked up once and stored in the tag; reused views
        // read them back from that tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.web_my_file_item, null);
            holder = new ViewHolder2();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.time = (TextView) convertView.findViewById(R.id.item_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        MyFileEntity item = getItem(position);
        // Every row gets the same excel icon whatever the file is.
        holder.icon.setImageResource(R.drawable.icon_excel);

        holder.name.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        holder.time.setText(DateFormatUtil.formatSeconds(item.time, "yyyy-MM-dd"));
        holder.checkBox.setChecked(selectedPosition == position);
        // The listener is replaced on every bind, so a reused view always reports the position it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private class ViewHolder2 {
        private ImageView icon;
        private TextView name;
        private TextView time;
        private CheckBox checkBox;
    }
}
