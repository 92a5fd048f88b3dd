/*
 * Fills each hot job seeker item with an avatar, a name and the name of the job the seeker wants.
 */
package com.app.zsha.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.HotJobSeekerBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class HotJobSeekerAdapter extends RecyclerViewAdapter<HotJobSeekerBean> {
    public HotJobSeekerAdapter(Context context) {
        super(context, R.layout.litem_hot_job_seeker);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HotJobSeekerBean item) {
        setHolderImage(holder,R.id.userHeadImgView,item.avatar);
        holder.a(R.id.userNameTv,item.name);
        // wantJoinJob must be non-null, because jobName is read from it without a check.
        holder.a(R.id.needJobTv,item.wantJoinJob.jobName);
    }
}
