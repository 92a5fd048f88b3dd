/*
 * Binds each visit record of OAVisitorUserInfoBean to the item_oa_visitor_user_history row,
 * showing when the visit happened and the visitor's name.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OAVisitorUserInfoBean;
import com.blankj.utilcode.util.TimeUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;

public final class OAVisitorUserInfoAdapter extends RecyclerViewAdapter<OAVisitorUserInfoBean.VisitHistoryDataBean> {

  public OAVisitorUserInfoAdapter(@NotNull Context context) {
    super(context, R.layout.item_oa_visitor_user_history);
  }


  /**
   * getTime must hold a whole number of seconds, because Long.parseLong throws
   * NumberFormatException on anything else. The seconds are multiplied as a long, so "90" becomes
   * 90000 ms before TimeUtils formats it with the "yyyy-MM-dd HH:mm" pattern.
   */
  @Override
  protected void onBindData(@NotNull EasyRVHolder viewHolder, int position, @NotNull OAVisitorUserInfoBean.VisitHistoryDataBean item) {
    // the time is given in seconds
    viewHolder.a(R.id.item_time_tv, TimeUtils.millis2String(Long.parseLong(item.getTime()) * 1000, "yyyy-MM-dd HH:mm"));
    viewHolder.a(R.id.item_user_tv, item.getName());
  }
}
