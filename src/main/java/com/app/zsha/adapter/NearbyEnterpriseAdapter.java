/*
 * Fills each cell of the litem_nearby_company layout from a NearbyCompanyBean: the logo goes
 * through the base class's image loader, and name and address are set on every bind.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.NearbyCompanyBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The enterprise grid: logo and name, and the address when a(true) asks for it.
 */
public class NearbyEnterpriseAdapter extends RecyclerViewAdapter<NearbyCompanyBean> {
    private boolean showAddress;

    public NearbyEnterpriseAdapter(Context context) {
        super(context, R.layout.litem_nearby_company);
    }

    public void a(boolean showAddress) {
        this.showAddress = showAddress;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, NearbyCompanyBean item) {
        setHolderImage(holder, R.id.logoIv, item.logo);
        holder.a(R.id.nameTv, item.store_name);
        holder.a(R.id.addressTv, item.address);
        // The flag is read on every bind, so after a(...) only rows that are bound again pick up
        // the new visibility.
        holder.g(R.id.addressTv, showAddress ? View.VISIBLE : View.GONE);
    }
}
