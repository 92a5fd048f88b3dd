/*
 * Renders turnover rows for a list view. Each row reuses the recycled view when one is given and
 * sets a title and an amount prefixed with ¥ from one GetCreateYearListInfo.
 */
package com.app.zsha.oa.newcrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.oa.newcrm.bean.GetCreateYearListInfo;

/**
 * The turnover of each year (type 0) or of each month of a year (type 1).
 */
public class TurnoverListAdapter extends BaseListAdapter<GetCreateYearListInfo> {
    /**
     * Any value other than 0 shows month rows, not only 1.
     */
    private final int type;

    public TurnoverListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_oa_work_row, parent, false);
        }
        // For a month row with month_id "3" and turnover "1200.50", the title reads 3月 and the
        // info reads ¥1200.50. A null field prints as "null".
        GetCreateYearListInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText(type == 0 ? info.getYear_id() + "年" : info.getMonth_id() + "月");
        ((TextView) convertView.findViewById(R.id.row_info)).setText("¥" + info.getTurnover());
        return convertView;
    }
}
