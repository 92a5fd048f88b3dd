/*
 * Fills each hot company card from a HotCompanyBean: it sizes the card from the screen width,
 * passes the logo, name and a job count label, and builds a nested list of up to three jobs
 * rendered by HotCompanySonAdapter. The inner list cannot scroll, so the outer list does all
 * scrolling.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.utils.ScreenUtils;
import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.HotCompanyBean;
import com.app.zsha.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class HotCompanyAdapter  extends RecyclerViewAdapter<HotCompanyBean> {
    public HotCompanyAdapter(Context context) {
        super(context, R.layout.litem_hot_company);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, HotCompanyBean item) {

        // The card is the screen width minus 40dp, and the 5dp side margins below make card plus
        // margins span the screen minus 30dp. For example, if dp2px gives 120px for 40dp on a
        // 1080px screen, the card is 960px wide.
        int width = ScreenUtils.getInstance().getScreenWidth() - DensityUtils.dp2px(mContext, 40);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, DensityUtils.dp2px(mContext, 158));
        layoutParams.setMargins(DensityUtils.dp2px(mContext, 5),DensityUtils.dp2px(mContext, 5),DensityUtils.dp2px(mContext, 5),DensityUtils.dp2px(mContext, 5));

        ((LinearLayout)holder.a(R.id.hotCompanyLyaout)).setLayoutParams(layoutParams);

        setHolderImage(holder, R.id.companyLogoImg, item.logo);
        holder.a(R.id.companyNameEdt,item.storeName);

        // jobList must be non-null here. The label uses its full size, so a company with five jobs
        // reads 5 while only three rows are listed below.
        int count = item.jobList.size();

        holder.a(R.id.jobNumberTv, "热招岗位 " + count);



        RecyclerView rv = holder.a(R.id.id_rv);

        // Vertical scrolling is turned off so the inner list lays out all its rows inline and
        // never competes with the outer list for scroll gestures.
        rv.setLayoutManager (new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // Only the first three jobs are listed
        HotCompanySonAdapter adapter = new HotCompanySonAdapter(mContext);
        // subList(0,3) is a view backed by jobList, not a copy. A new adapter and layout manager
        // are created on every bind of the card.
        if(count > 3){
            adapter.setData(item.jobList.subList(0,3));
        } else {
            adapter.setData(item.jobList);
        }
        rv.setAdapter(adapter);

        TextView lookAllJobTv = holder.a(R.id.lookAllJobTv);
        // The see-all text is made VISIBLE on every bind, whatever the job count is.
        lookAllJobTv.setVisibility(View.VISIBLE);

    }


}
