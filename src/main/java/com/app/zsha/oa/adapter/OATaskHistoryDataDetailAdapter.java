/*
 * Binds one completed task per item_oa_work_row row: its title and its level letter.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.UserAchievementsDetailSonListBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The tasks completed in a month, each with its level (S to D).
 */
public class OATaskHistoryDataDetailAdapter extends RecyclerViewAdapter<UserAchievementsDetailSonListBean> {

    public OATaskHistoryDataDetailAdapter(Context context) {
        super(context, R.layout.item_oa_work_row);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, UserAchievementsDetailSonListBean item) {
        holder.a(R.id.row_title, item.title);
        // taskLevel 1 to 5 indexes "SABCD" from 0, so level 3 gives "B级"; any other level, 0
        // included, leaves the info row empty.
        holder.a(R.id.row_info, item.taskLevel >= 1 && item.taskLevel <= 5 ? "SABCD".charAt(item.taskLevel - 1) + "级" : "");
    }
}
