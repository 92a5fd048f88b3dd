/*
 * Shows the administrator's list of customer-service staff, ending in a "继续添加" cell when the list
 * is short. addAll appends an empty bean to such lists, and onBindData recognises that bean by its
 * empty id and draws a plus icon instead of an avatar and name. Real entries get an avatar, a
 * "name(status)" label and a delete icon that is tagged with the bean and wired to the shared
 * click listener.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 钻石服务-报事报修 -管理员-客服设置
 */
public final class ComplainAndReportManagerCustomerAdapter extends RecyclerViewAdapter<ComplainAndReportCustomerBean> {

    private View.OnClickListener mOnClickListener;
    /**
     * Starts true and nothing in this class changes it, so every real entry shows its delete icon.
     */
    private boolean isShowDelete = true;

    public ComplainAndReportManagerCustomerAdapter(@Nullable Context context, @NotNull View.OnClickListener onClickListener) {
        super(context, R.layout.litem_customer_manager);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable ComplainAndReportCustomerBean item) {
        ImageView mDelTv = (viewHolder != null) ? (ImageView) viewHolder.a(R.id.delImgView) : null;
        // an item without id is the "add more" placeholder
        if (TextUtils.isEmpty((item != null) ? item.id : null)) {
            // The placeholder cell gets the plus drawable, the "继续添加" label and no delete icon, so
            // the extra cell cannot be deleted.
            setImageResource((viewHolder != null) ? (ImageView) viewHolder.a(R.id.imageView) : null, R.drawable.oa_icon_plus);
            if (viewHolder != null) {
                viewHolder.a(R.id.nameStatusTv, "继续添加");
            }
            if (mDelTv != null) {
                mDelTv.setVisibility(View.GONE);
            }
        } else {
            loadImage((viewHolder != null) ? (ImageView) viewHolder.a(R.id.imageView) : null, (item != null) ? item.avatar : null);
            if (viewHolder != null) {
                // There is no nickname fallback here, so a null name shows as "null(…)". isBusy 1
                // gives "空闲"; anything else gives "忙碌".
                viewHolder.a(R.id.nameStatusTv, ((item != null) ? item.name : null) + '(' + (((item != null) && 1 == item.isBusy) ? "空闲" : "忙碌") + ')');
            }
            if (mDelTv != null) {
                mDelTv.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
            }
            if (mDelTv != null) {
                mDelTv.setOnClickListener(mOnClickListener);
            }
            if (mDelTv != null) {
                // The tag carries the bean, so the shared listener can tell which entry's icon was
                // tapped.
                mDelTv.setTag(item);
            }
        }
    }

    @Override
    public boolean addAll(@Nullable List<ComplainAndReportCustomerBean> list) {
        // A list of 0, 1 or 2 entries gets one empty bean appended. For example, 2 staff become 3
        // cells, the last being the plus cell, while 3 or more get none. The caller's own list is
        // modified, so it must be mutable. A null list adds nothing and is passed on as null.
        int size = (list != null) ? list.size() : 0;
        if (size <= 2 && list != null) {
            list.add(new ComplainAndReportCustomerBean());
        }
        return super.addAll(list);
    }
}
