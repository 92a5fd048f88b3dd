/*
 * Binds each company entry of OAVisitorIndexHistoryBean to the item_oa_visitor_index_history row.
 * It shows the company logo, its name and how many visitors it has had this month.
 */
package com.app.zsha.oa.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.bean.OAVisitorIndexHistoryBean;
import com.app.zsha.utils.ImageLoader;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;

public final class OAVisitorIndexHistoryAdapter extends RecyclerViewAdapter<OAVisitorIndexHistoryBean.DataBean> {

  public OAVisitorIndexHistoryAdapter(@NotNull Context context) {
    super(context, R.layout.item_oa_visitor_index_history);
  }


  @Override
  protected void onBindData(@NotNull EasyRVHolder viewHolder, int position, @NotNull OAVisitorIndexHistoryBean.DataBean item) {
    // Each row describes a company, so its logo is loaded into item_avatar and companyName goes
    // into the name field.
    ImageLoader.loadLogo(mContext, item.logo, (ImageView)viewHolder.a(R.id.item_avatar));
    viewHolder.a(R.id.item_name_tv, item.companyName);
    // The count is appended to a fixed label, so visitorNums 12 shows as "本月拜访人数：12" (visitors
    // this month: 12).
    viewHolder.a(R.id.item_company_tv, "本月拜访人数：" + item.visitorNums);
  }
}
