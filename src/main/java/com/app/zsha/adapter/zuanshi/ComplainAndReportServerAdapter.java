/*
 * Adapter that fills each row from a RepairsBean with a title, a formatted add time, a red-line
 * marker and a status label. The status label's text and colour come from the status, taskId and
 * evaluation fields. Each holder access is guarded, so a null holder or item binds nothing or null
 * values rather than failing.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.RepairsBean;
import com.app.zsha.utils.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.Nullable;

public class ComplainAndReportServerAdapter extends RecyclerViewAdapter<RepairsBean> {
    public ComplainAndReportServerAdapter(@Nullable Context context) {
        super(context, R.layout.litem_complain_and_report_server);
    }

    /**
     * Context.getColor(int) used below exists only from API 23, hence the annotation.
     */
    @RequiresApi(23)
    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable RepairsBean item) {
        if (viewHolder != null) {
            viewHolder.a(R.id.titleTv, item!=null?item.content:null);
        }
        TextView timeTv = viewHolder != null ? (TextView) viewHolder.a(R.id.timeTv) : null;
        if (timeTv != null) {
            timeTv.setText(DateUtils.formatDateTime(item != null ? item.addTime : null));
        }
        ImageView lineRedImg = viewHolder != null ? (ImageView) viewHolder.a(R.id.lineRedImg) : null;
        if (lineRedImg != null) {
            // The marker is selected only when isNew equals 1; any other value, or a null item,
            // deselects it, so a reused row never keeps an old selection.
            lineRedImg.setSelected(item != null && item.isNew == 1);
        }
        TextView statusTv = viewHolder != null ? (TextView) viewHolder.a(R.id.statusTv) : null;
        // Branch order matters: status 1 with a non-empty taskId is tested before plain status 1.
        // For example, status 1 with taskId "" falls to the second branch and shows the font3
        // label.
        if ((item != null && item.status == 1 && !TextUtils.isEmpty(item.taskId))) {
            if (statusTv != null) {
                statusTv.setText("处理中");
            }
            if (statusTv != null) {
                statusTv.setTextColor(mContext.getColor(R.color.font1));
            }
        } else if (item != null && item.status == 1) {
            if (statusTv != null) {
                statusTv.setText("未处理");
            }
            if (statusTv != null) {
                statusTv.setTextColor(mContext.getColor(R.color.font3));
            }
        } else if (item != null && item.status == 2 && item.evaluation == 1) {
            if (statusTv != null) {
                statusTv.setText("已处理.好评");
            }
            if (statusTv != null) {
                statusTv.setTextColor(mContext.getColor(R.color.red));
            }
        } else if (item != null && item.status == 2 && item.evaluation == 2) {
            if (statusTv != null) {
                statusTv.setText("已处理.差评");
            }
            if (statusTv != null) {
                statusTv.setTextColor(mContext.getColor(R.color.green));
            }
        } else if (statusTv != null) {
            statusTv.setText("");
        }


    }
}
