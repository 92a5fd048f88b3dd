/*
 * Fills each nearby-company item of the hot enterprise list with its logo image and store name,
 * with no sizing or click handling.
 */
package com.app.zsha.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.NearbyCompanyBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class HotEnterpriseHAdapter extends RecyclerViewAdapter<NearbyCompanyBean> {
    public HotEnterpriseHAdapter(Context context) {
        super(context, R.layout.litem_hot_enterprise);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, NearbyCompanyBean item) {
        setHolderImage(holder,R.id.userHeadImgView,item.logo);
        holder.a(R.id.hotEnterpriseTv,item.store_name);
    }
}
