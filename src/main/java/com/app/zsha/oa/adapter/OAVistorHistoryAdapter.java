/*
 * Binds visitor history rows for two different bean types into the one item_oa_my_vistor layout.
 * onBindData checks each item's runtime type and fills the avatar, name, phone and formatted time
 * from whichever bean it is. This lets company and personal visitor histories share a single
 * adapter class.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OACompaynHistoryVisitorListBean;
import com.app.zsha.oa.bean.OAMyVisitorHistoryListBean;
import com.app.zsha.utils.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * T has no bound, and the layout is chosen only by the runtime type of each item.
 */
public final class OAVistorHistoryAdapter<T> extends RecyclerViewAdapter<T> {


  public OAVistorHistoryAdapter(@NotNull Context context) {
    super(context, R.layout.item_oa_my_vistor);
  }

  /**
   * An item that is neither bean type matches no branch, so nothing in its row is set.
   */
  @Override
  protected void onBindData(@Nullable EasyRVHolder holder, int position, T item) {
    if (item instanceof OACompaynHistoryVisitorListBean.DataBean){
      // This bean exposes its values as public fields, read directly here.
      OACompaynHistoryVisitorListBean.DataBean dataBean = (OACompaynHistoryVisitorListBean.DataBean) item;
      ImageLoader.loadAvatar(mContext, dataBean.avatar, (ImageView) holder.a(R.id.item_avatar));
      holder.a(R.id.item_name_tv,dataBean.name);
      holder.a(R.id.item_phone_tv,dataBean.phone);
      holder.a(R.id.item_time_tv,dataBean.timeFormat);
    }else if (item instanceof  OAMyVisitorHistoryListBean.Data){
      // This bean exposes the same four values through getters, and they fill the same four views.
      OAMyVisitorHistoryListBean.Data dataBean = (OAMyVisitorHistoryListBean.Data) item;
      ImageLoader.loadAvatar(mContext, dataBean.getAvatar(), (ImageView) holder.a(R.id.item_avatar));
      holder.a(R.id.item_name_tv,dataBean.getName());
      holder.a(R.id.item_phone_tv,dataBean.getPhone());
      holder.a(R.id.item_time_tv,dataBean.getTimeFormat());
    }


  }
}
