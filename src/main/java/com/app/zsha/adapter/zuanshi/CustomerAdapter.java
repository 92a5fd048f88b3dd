package com.app.zsha.adapter.zuanshi;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Customer list row with an avatar and a name.
 */
public final class CustomerAdapter extends RecyclerViewAdapter<ComplainAndReportCustomerBean> {
    public CustomerAdapter(@NotNull Context context) {
        super(context, R.layout.litem_customer_list);
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable ComplainAndReportCustomerBean item) {

        // A null holder or item still reaches setRoundHolderImage, with a null avatar; the name is set
        // only when the holder exists.
        setRoundHolderImage(viewHolder, R.id.item_avatar, item != null ? item.avatar : null, 2);

        if (viewHolder != null) {
            viewHolder.a(R.id.item_name, item != null ? item.name : null);
        }
    }
}
