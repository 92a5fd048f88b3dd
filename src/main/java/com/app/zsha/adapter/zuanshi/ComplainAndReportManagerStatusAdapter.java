/*
 * Binds repair and complaint records for the administrator view: content, company, formatted add
 * time, a status line and a "new" marker. The status line has three cases chosen from status and
 * followMember. Status 1 with a follower names who is following, in blue. Status 1 without a
 * follower shows "未分配". Every other case is shown as processed, with wording and color chosen by
 * evaluation.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.UiUtils;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.RepairsBean;
import com.app.zsha.utils.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.Nullable;

/**
 * 钻石服务-报事报修 -管理员
 */
public final class ComplainAndReportManagerStatusAdapter extends RecyclerViewAdapter<RepairsBean> {
    public ComplainAndReportManagerStatusAdapter(@Nullable Context context) {
        super(context, R.layout.litem_complain_and_report_status);
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable RepairsBean item) {
        if (viewHolder != null) {
            viewHolder.a(R.id.contentTv, (item != null) ? item.content : null);
        }
        if (viewHolder != null) {
            // StringBuilder appends a null reference as "null", so a missing company shows as
            // "公司：null".
            viewHolder.a(R.id.companyTv, new StringBuilder().append("公司：").append((item != null) ? item.companyName : null).toString());
        }
        if (viewHolder != null) {
            // The raw addTime goes through DateUtils.formatDate; a null item passes null to it.
            viewHolder.a(R.id.timeTv, new StringBuilder().append("时间:").append(DateUtils.formatDate((item != null) ? item.addTime : null)).toString());
        }
        // Kept for coloring. Cases 1 and 2 set the text through the holder, while the processed
        // case sets it directly on this view.
        TextView statusTv = (viewHolder != null) ? (TextView) viewHolder.a(R.id.statuTv) : null;
        // Case 1: status 1 with a non-empty followMember. The label shows followMembername, a
        // separate field from the followMember that was tested.
        if (((item != null) && 1 == item.status) && !TextUtils.isEmpty((item != null) ? item.followMember : null)) {
            if (viewHolder != null) {
                viewHolder.a(R.id.statuTv, new StringBuilder().append("客服").append((item != null) ? item.followMembername : null).append("正在跟进").toString());
            }
            if (statusTv != null) {
                UiUtils.setTextColor(statusTv, R.color.blue);
            }
        } else if (((item != null) && 1 == item.status) && TextUtils.isEmpty((item != null) ? item.followMember : null)) {
            if (viewHolder != null) {
                viewHolder.a(R.id.statuTv, "未分配");
            }
            if (statusTv != null) {
                UiUtils.setTextColor(statusTv, R.color.font3);
            }
        } else {
            // Any other status, or a null item, counts as processed. Evaluation 1 gives "已处理·好评"
            // and anything else gives "已处理·差评", e.g. status 2 with evaluation 0 shows 差评 in
            // lime_green.
            if (((item != null) && 1 == item.evaluation)) {
                if (statusTv != null) {
                    statusTv.setText("已处理·好评");
                }
                if (statusTv != null) {
                    UiUtils.setTextColor(statusTv, R.color.de_draft_color);
                }
            } else {
                if (statusTv != null) {
                    statusTv.setText("已处理·差评");
                }
                if (statusTv != null) {
                    UiUtils.setTextColor(statusTv, R.color.lime_green);
                }
            }
        }
        ImageView mNewImgView = (viewHolder != null) ? (ImageView) viewHolder.a(R.id.lineRedImg) : null;
        if (mNewImgView != null) {
            // The selected state is set on every bind, false for items that are not new, so a
            // recycled row never keeps the marker state of an earlier item.
            mNewImgView.setSelected((item != null) && 1 == item.isNew);
        }
    }
}
