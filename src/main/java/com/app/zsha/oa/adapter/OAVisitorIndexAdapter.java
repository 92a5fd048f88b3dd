/*
 * Binds each visitor entry of OAVisitorIndexBean to the item_oa_visitor_index row. The avatar is
 * loaded through ImageLoader, and the name, phone, formatted end time and company name are placed
 * into their text views.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OAVisitorIndexBean;
import com.app.zsha.utils.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;

public final class OAVisitorIndexAdapter extends RecyclerViewAdapter<OAVisitorIndexBean.DataBean> {
  
  public OAVisitorIndexAdapter(@NotNull Context context) {
    super(context, R.layout.item_oa_visitor_index);
  }

  @Override
  protected void onBindData(@NotNull EasyRVHolder viewHolder, int position, @NotNull OAVisitorIndexBean.DataBean item) {
    ImageLoader.loadAvatar(mContext, item.avatar, (ImageView)viewHolder.a(R.id.item_avatar));
    viewHolder.a(R.id.item_name_tv, item.nameX);
    viewHolder.a(R.id.item_phone_tv, item.phoneX);
    // The end time is shown exactly as the bean holds it, already formatted, with no parsing in
    // this adapter.
    viewHolder.a(R.id.item_time_tv, item.endTimeFormat);
    viewHolder.a(R.id.item_company_tv, item.companyName);
  }
}
