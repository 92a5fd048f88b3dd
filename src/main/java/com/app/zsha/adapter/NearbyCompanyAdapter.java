package com.app.zsha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of nearby companies: logo, name and address.
 */
public class NearbyCompanyAdapter extends BaseAdapter {
    private final Context context;
    private List<NearbyCompanyBean> items = new ArrayList<>();

    public NearbyCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NearbyCompanyBean> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NearbyCompanyBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.litem_nearby_company, parent, false);
        }
        NearbyCompanyBean bean = items.get(position);
        ImageLoader.loadLogo(context, bean.logo, (ImageView) convertView.findViewById(R.id.logoIv));
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(bean.store_name);
        ((TextView) convertView.findViewById(R.id.addressTv)).setText(bean.address);
        return convertView;
    }
}
