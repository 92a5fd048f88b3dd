/*
 * Binds one task per item_oa_work_row row: its title, "新" when isNew is 1, and for row_tag whether
 * it can still be claimed. The constructor that is used fixes whether row_tag shows at all; the
 * one-argument form keeps it hidden.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.TaskListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The tasks of one group of the task hall: title and a "新" mark for a new task; built with 1 (the
 * reward tasks) it also tells whether the task can still be claimed.
 */
public class OATaskStatuNewAdapter extends RecyclerViewAdapter<TaskListBean> {
    /**
     * False unless the two-argument constructor got type 1; nothing changes it afterwards.
     */
    private boolean showClaim;

    public OATaskStatuNewAdapter(Context context) {
        super(context, R.layout.item_oa_work_row);
    }

    public OATaskStatuNewAdapter(Context context, int type) {
        this(context);
        showClaim = type == 1;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, TaskListBean item) {
        holder.a(R.id.row_title, item.title);
        holder.a(R.id.row_info, item.isNew == 1 ? "新" : "");
        // isCanGet 1 gives "可领取"; any other value gives "已领完".
        holder.a(R.id.row_tag, item.isCanGet == 1 ? "可领取" : "已领完");
        holder.g(R.id.row_tag, showClaim ? View.VISIBLE : View.GONE);
    }
}
