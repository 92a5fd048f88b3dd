/*
 * Binds one row per item, a KnowHotBoWenBean or a HotMerchantsRentBean, and decides whether its
 * delete image is offered. A delete tap hands the item, its bound position and the adapter's type
 * to the OnDeleteListener, which does the removing.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.HotMerchantsRentBean;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.utils.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * The list under a home section's grid (type 4 policy, 5 investment, 6 merchant rent): one line
 * per post. The delete button shows in mode 1 or on the member's own post and hands the item to
 * the listener.
 */
public class FirstListAdapter<T> extends RecyclerViewAdapter<T> {
    /**
     * Given at construction and only passed back to the listener.
     */
    private final int type;
    /**
     * 0 by default; 1 offers delete on every row, not just the member's own.
     */
    private int mode = 0;
    private OnDeleteListener deleteListener;

    public FirstListAdapter(Context context, int type) {
        super(context, R.layout.litem_first_list);
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final T item) {
        String memberId;
        if (item instanceof KnowHotBoWenBean) {
            KnowHotBoWenBean bean = (KnowHotBoWenBean) item;
            memberId = bean.memberId;
            holder.a(R.id.contentTv, bean.content);
            holder.a(R.id.nikeTv, bean.nickname);
            // The two beans differ here: addTime is formatted by DateUtils, while the rent bean's
            // addTimeFormat is shown as it comes.
            holder.a(R.id.dateTv, DateUtils.formatDate(bean.addTime));
        } else {
            // Any item that is not a KnowHotBoWenBean is cast to HotMerchantsRentBean, so T must
            // be one of the two.
            HotMerchantsRentBean bean = (HotMerchantsRentBean) item;
            memberId = bean.memberId;
            holder.a(R.id.contentTv, bean.content);
            holder.a(R.id.nikeTv, bean.nickname);
            holder.a(R.id.dateTv, bean.addTimeFormat);
        }
        // Own means a logged-in user whose member_id equals the item's non-empty memberId; login
        // "12" and item "12" match, and an empty memberId never does.
        boolean own = DaoSharedPreferences.getInstance().getLoginUser() != null && !TextUtils.isEmpty(memberId)
                && memberId.equals(DaoSharedPreferences.getInstance().getLoginUser().member_id);
        holder.g(R.id.delIv, mode == 1 || own ? View.VISIBLE : View.GONE);
        // position is the one captured at bind time, while deleteListener is read at tap time.
        holder.a(R.id.delIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item, position, type);
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(Object object, int position, int type);
    }
}
