/*
 * A ListView adapter that reuses convertView when it gets one and fills it from the MyShopsBean at
 * the position: the logo through ImageLoader.loadLogo, then name and address.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.adapter.BaseListAdapter;
import com.app.zsha.R;
import com.app.zsha.shop.bean.MyShopsBean;
import com.app.zsha.utils.ImageLoader;

/**
 * The credit shop's rows: the store's logo, name and address.
 */
public class CreditShopAdapter extends BaseListAdapter<MyShopsBean> {
    private final Context context;

    public CreditShopAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares the nearby-company row layout, so that layout must keep the logoIv, nameTv
            // and addressTv ids.
            convertView = inflater.inflate(R.layout.litem_nearby_company, parent, false);
        }
        MyShopsBean bean = getItem(position);
        // The views are looked up on every bind, since no holder is kept.
        ImageLoader.loadLogo(context, bean.logo, (ImageView) convertView.findViewById(R.id.logoIv));
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.addressTv)).setText(bean.address);
        return convertView;
    }
}
