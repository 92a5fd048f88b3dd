/*
 * Binds one month of the member's achievement history per item_oa_work_row row, with the month
 * label as title and the month's score as info.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.UserAchievementsHistoryTotalListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The months of the member's achievement history, each with its score.
 */
public class OATaskHistoryDataAdapter extends RecyclerViewAdapter<UserAchievementsHistoryTotalListBean> {

    public OATaskHistoryDataAdapter(Context context) {
        super(context, R.layout.item_oa_work_row);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, UserAchievementsHistoryTotalListBean item) {
        // Year and mouth are joined unchanged, so mouth "5" prints as 5 with no padding; the score
        // goes between "绩效：" and "分".
        holder.a(R.id.row_title, item.year + "年" + item.mouth + "月");
        holder.a(R.id.row_info, "绩效：" + item.mouthTotal + "分");
    }
}
