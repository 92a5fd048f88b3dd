/*
 * Fills each job intention of a resume detail with the wanted job, salary, industry and city. The
 * industry and city texts get fixed label prefixes.
 */
package com.app.zsha.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.hr.bean.ResumeDetailBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class JobExpectationAdapter extends RecyclerViewAdapter<ResumeDetailBean.IntentionListBean> {
    public JobExpectationAdapter(Context context) {
        super(context, R.layout.item_resume_detail_intention);
    }


    @Override
    protected void onBindData(EasyRVHolder holder, int position, ResumeDetailBean.IntentionListBean item) {
        holder.a(R.id.resume_hope_job_tv, item.getJob_name());
        holder.a(R.id.resume_hope_salary_tv, item.getSalary_name());
        holder.a(R.id.resume_hope_industry_tv, "期望行业：" + item.getIndustry_name());
        // Province and city are separated by one space, and a null part becomes "null" through
        // Java string concatenation.
        holder.a(R.id.resume_hope_city_tv, "期望城市：" + item.getProvince_name() + " " + item.getCity_name());
    }
}
