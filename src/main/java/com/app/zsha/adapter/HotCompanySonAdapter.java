/*
 * Fills one job row inside a hot company card with a 1-based numbered name, the education
 * requirement and a salary text, each with a fixed fallback when the data is empty.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.HPHJobBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class HotCompanySonAdapter extends RecyclerViewAdapter<HPHJobBean> {
    public HotCompanySonAdapter(Context context) {
        super(context, R.layout.litem_hot_conpany_son );
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HPHJobBean item) {
        // The number comes from the row position, so position 0 gives "1." before the name.
        holder.a(R.id.jobNameTv, (position + 1)+"." + item.name);
        if(TextUtils.isEmpty(item.eduName)) {
            holder.a(R.id.requestTv,"不限");
        } else {
            holder.a(R.id.requestTv,item.eduName);
        }

        // A range is used only when both bounds are non-empty, so min 5000 and max 8000 give
        // "5000-8000". With either bound missing it falls back to salaryName and then to fixed
        // text.
        if(!TextUtils.isEmpty(item.maxsalary) && !TextUtils.isEmpty(item.minsalary)){
            holder.a(R.id.salaryRangeTv, item.minsalary + "-" +item.maxsalary);
        } else if(!TextUtils.isEmpty(item.salaryName)) {
            holder.a(R.id.salaryRangeTv, item.salaryName);
        } else {
            holder.a(R.id.salaryRangeTv, "面议");
        }
    }
}
