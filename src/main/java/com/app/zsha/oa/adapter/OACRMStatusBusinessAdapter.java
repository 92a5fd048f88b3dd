/*
 * Binds one business record per item_oa_work_row row: the title, then customer name and amount
 * joined as "name ¥amount", and a status word for row_tag. The filter type given to the
 * constructor decides once, for every row, whether row_tag is shown or gone.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.newcrm.bean.BusinessListByMemberInfo;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * Business records: title, customer and amount; the status shows when the list holds every status
 * (filter type empty or "0").
 */
public class OACRMStatusBusinessAdapter extends RecyclerViewAdapter<BusinessListByMemberInfo> {
    /**
     * Indexed by the parsed status, so status "2" picks "已成交"; status must parse to a number from
     * 0 to 3.
     */
    private static final String[] STATUS = {"", "跟进中", "已成交", "已失败"};
    private final boolean showStatus;

    public OACRMStatusBusinessAdapter(Context context, String filterType) {
        super(context, R.layout.item_oa_work_row);
        // An empty filter and "0" both mean every status is listed, so only then is the status
        // worth showing.
        showStatus = TextUtils.isEmpty(filterType) || "0".equals(filterType);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, BusinessListByMemberInfo item) {
        holder.a(R.id.row_title, item.title);
        holder.a(R.id.row_info, item.customer_name + " ¥" + item.amount);
        holder.a(R.id.row_tag, STATUS[Integer.parseInt(item.status)]);
        holder.g(R.id.row_tag, showStatus ? View.VISIBLE : View.GONE);
    }
}
