/*
 * Fills each recycled or newly inflated row from the NearbyCompanyBean at its position: the logo
 * through ImageLoader.loadLogo, then store_name and address. setItems just hands the list to the
 * base adapter.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.utils.ImageLoader;

import java.util.List;

/**
 * Rows of nearby companies: logo, name and address.
 */
public class NearbyCompanyAdapter extends BaseListAdapter<NearbyCompanyBean> {
    private final Context context;

    public NearbyCompanyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setItems(List<NearbyCompanyBean> items) {
        setData(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The same row layout as the credit shop rows, so both depend on its logoIv, nameTv
            // and addressTv ids.
            convertView = inflater.inflate(R.layout.litem_nearby_company, parent, false);
        }
        // The views are looked up on each bind, since no holder is kept.
        NearbyCompanyBean bean = getItem(position);
        ImageLoader.loadLogo(context, bean.logo, (ImageView) convertView.findViewById(R.id.logoIv));
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(bean.store_name);
        ((TextView) convertView.findViewById(R.id.addressTv)).setText(bean.address);
        return convertView;
    }
}
