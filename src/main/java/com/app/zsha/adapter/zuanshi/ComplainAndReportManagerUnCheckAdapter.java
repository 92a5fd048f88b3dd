/*
 * Adapter that fills each list row from a RepairsBean, handing the holder only the bean's content
 * text together with the contentTv id.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.RepairsBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComplainAndReportManagerUnCheckAdapter extends RecyclerViewAdapter<RepairsBean> {
    public ComplainAndReportManagerUnCheckAdapter(@NotNull Context context) {
        super(context, R.layout.litem_complain_and_report_uncheck);
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable RepairsBean item) {

        // A null holder skips binding; a null item still binds, with null as the content.
        if (viewHolder != null) {
            viewHolder.a(R.id.contentTv, item!=null?item.content:null);
        }
    }
}
