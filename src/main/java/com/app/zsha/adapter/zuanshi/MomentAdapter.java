/*
 * Adapter that shows each moment as one "name:content" line plus a formatted time, both taken from
 * a ComplainAndReportMomentBean.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportMomentBean;
import com.app.zsha.utils.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MomentAdapter extends RecyclerViewAdapter<ComplainAndReportMomentBean> {

    public MomentAdapter(@NotNull Context context) {
        super(context, R.layout.litem_contacts);
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable ComplainAndReportMomentBean item) {
        if (viewHolder != null) {
            // String concatenation turns a null part into the text "null". For example, a null
            // name with content "hi" shows "null:hi", and a null item shows "null:null".
            viewHolder.a(R.id.momentNameContentTv, (item != null ? item.name : null) + ":" + (item != null ? item.content : null));
        }

        if (viewHolder != null) {
            viewHolder.a(R.id.momentTimeTv, DateUtils.formatDateTime(item != null ? item.time : null));
        }
    }
}
