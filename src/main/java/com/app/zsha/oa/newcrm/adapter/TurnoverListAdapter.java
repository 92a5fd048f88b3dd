package com.app.zsha.oa.newcrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.oa.newcrm.bean.GetCreateYearListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The turnover of each year (type 0) or of each month of a year (type 1).
 */
public class TurnoverListAdapter extends BaseAdapter {
    private final Context context;
    private final int type;
    private List<GetCreateYearListInfo> data = new ArrayList<>();

    public TurnoverListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<GetCreateYearListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oa_work_row, parent, false);
        }
        GetCreateYearListInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText(type == 0 ? info.getYear_id() + "年" : info.getMonth_id() + "月");
        ((TextView) convertView.findViewById(R.id.row_info)).setText("¥" + info.getTurnover());
        return convertView;
    }
}
