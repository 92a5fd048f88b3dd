/*
 * Binds customer-service staff entries to the litem_customer row: an avatar, a "name(status)"
 * label and an optional delete control. In select mode the delete control is hidden. Otherwise it
 * is shown, carries the row's bean as its tag and sends clicks to the listener passed in. One
 * listener serves every row and can read the item back from the clicked view's tag.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 钻石服务-报事报修 -客服列表
 */
public final class ComplainAndReportCustomerAdapter extends RecyclerViewAdapter<ComplainAndReportCustomerBean> {

    /**
     * Set only by the three-argument constructor. The two-argument one leaves it false, so the
     * delete control is shown.
     */
    private boolean mIsSelect;
    private View.OnClickListener mOnClickListener;

    public ComplainAndReportCustomerAdapter(@Nullable Context context, @NotNull View.OnClickListener onclickListener) {
        super(context, R.layout.litem_customer);
        mOnClickListener = onclickListener;
    }

    public ComplainAndReportCustomerAdapter(@Nullable Context context, boolean isSelect, @NotNull View.OnClickListener onclickListener) {
        super(context, R.layout.litem_customer);
        mOnClickListener = onclickListener;
        mIsSelect = isSelect;
    }

    @Override
    protected void onBindData(@Nullable EasyRVHolder viewHolder, int position, @Nullable ComplainAndReportCustomerBean item) {
        // A null item passes a null avatar to setHolderImage.
        setHolderImage(viewHolder, R.id.headImgView, (item != null) ? item.avatar : null);
        // After the name comes the status in parentheses: isBusy equal to 1 gives "空闲", and any
        // other value or a null item gives "忙碌". For example, name "A" with isBusy 1 becomes
        // "A(空闲)", and a null item gives "null(忙碌)".
        if (viewHolder != null) {
            // falls back to the nickname when no name is set
            viewHolder.a(R.id.nameTv, new StringBuilder().append(
                    (item == null || TextUtils.isEmpty(item.name)) ?
                            ((item != null) ? item.nickname : null) : item.name).append('(').append(
                                    ((item != null) && 1 == item.isBusy) ? "空闲" : "忙碌").append(')').toString());
        }
        // The delete view is cast to TextView, so delTv in the layout must be a TextView.
        TextView delTv = (viewHolder != null) ? (TextView) viewHolder.a(R.id.delTv) : null;
        if (mIsSelect) {
            if (delTv != null) {
                delTv.setVisibility(View.GONE);
            }
        } else {
            if (delTv != null) {
                delTv.setVisibility(View.VISIBLE);
            }
            if (delTv != null) {
                // The tag lets the shared click listener tell which bean the tapped row belongs
                // to.
                delTv.setTag(item);
            }
            if (delTv != null) {
                delTv.setOnClickListener(mOnClickListener);
            }
        }
    }
}
