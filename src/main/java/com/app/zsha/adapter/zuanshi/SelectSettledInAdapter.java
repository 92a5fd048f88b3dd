/*
 * Adapter that lists companies by store name, with a label whose text and rounded background show
 * the station_status.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.NearbyCompanyBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class SelectSettledInAdapter extends RecyclerViewAdapter<NearbyCompanyBean> {
    public SelectSettledInAdapter(Context context) {
        super(context, R.layout.litem_select_settled_in);
    }

    /**
     * Context.getDrawable(int) used below exists only from API 21 (LOLLIPOP), hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, NearbyCompanyBean item) {
        viewHolder.a(R.id.companyNameTv, item.store_name);
        TextView joinStatusTv = (TextView) viewHolder.a(R.id.joinStatusTv);
        // Each case sets both text and background. A value outside 0 to 3 matches no case, so a
        // reused row keeps the label and background of whatever company it showed before, and a
        // fresh row keeps the layout defaults.
        switch (item.station_status) {
            case 0://		0：未入驻 1：行驻成功 2：拒绝入驻 3：审核中
                joinStatusTv.setText("未入驻");
                joinStatusTv.setBackground(mContext.getDrawable(R.drawable.round_bg_gray_radio_5));
                break;
            case 1:
                joinStatusTv.setText("已入驻");
                joinStatusTv.setBackground(mContext.getDrawable(R.drawable.round_bg_blue_radio_5));
                break;
            case 2:
                joinStatusTv.setText("已拒绝");
                joinStatusTv.setBackground(mContext.getDrawable(R.drawable.round_bg_red_radio_5));
                break;
            case 3:
                joinStatusTv.setText("认证中");
                joinStatusTv.setBackground(mContext.getDrawable(R.drawable.round_bg_orange_radio_5));
                break;
        }
    }
}
