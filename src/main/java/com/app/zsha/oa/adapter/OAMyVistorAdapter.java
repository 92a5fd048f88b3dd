/*
 * Binds one invited visitor per item_oa_my_vistor row: the avatar, name, phone and formatted end
 * time, each taken unchanged from the row's OAMyVisitorBean.Data; the adapter keeps no state of
 * its own.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OAMyVisitorBean;
import com.app.zsha.utils.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * One row per invitation of the member: the visitor and until when the invitation holds.
 */
public final class OAMyVistorAdapter extends RecyclerViewAdapter<OAMyVisitorBean.Data> {

  public OAMyVistorAdapter(Context context) {
    super(context, R.layout.item_oa_my_vistor);
  }

  @Override
  protected void onBindData(EasyRVHolder holder, int position, OAMyVisitorBean.Data item) {
    // The view under item_avatar is cast to ImageView and handed with the avatar string to
    // ImageLoader.loadAvatar; mContext comes from the base adapter.
    ImageLoader.loadAvatar(mContext, item.avatar, (ImageView) holder.a(R.id.item_avatar));
    holder.a(R.id.item_name_tv, item.name);
    holder.a(R.id.item_phone_tv, item.phone);
    holder.a(R.id.item_time_tv, item.endTimeFormat);
  }
}
