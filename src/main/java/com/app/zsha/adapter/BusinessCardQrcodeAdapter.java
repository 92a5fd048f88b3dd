/*
 * Binds each QrcodeTypeBean to a row: type "1" is labelled 大楼门禁二维码, and any other value, null
 * included, 我的名片二维码. An empty qrdodepaht picks View.VISIBLE for the retry text, whose tap calls
 * the one listener set through setOnQrcodeRetryListener. The path goes to setHolderImage either
 * way.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.QrcodeTypeBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * The QR codes of a business card, side by side. A code the card came without offers a retry.
 */
public class BusinessCardQrcodeAdapter extends RecyclerViewAdapter<QrcodeTypeBean> {
    private OnQrcodeRetryListener retryListener;

    public BusinessCardQrcodeAdapter(Context context) {
        super(context, R.layout.litem_business_card_qrcode);
    }

    public void setQrcodeList(List<QrcodeTypeBean> list) {
        setData(list);
    }

    public void setOnQrcodeRetryListener(OnQrcodeRetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, QrcodeTypeBean item) {
        holder.a(R.id.qrcode_type_tv, "1".equals(item.type) ? "大楼门禁二维码" : "我的名片二维码");
        boolean missing = TextUtils.isEmpty(item.qrdodepaht);
        holder.g(R.id.qrcode_retry_tv, missing ? View.VISIBLE : View.GONE);
        // The listener field is read at tap time, so one set after binding still gets the retry;
        // with none set the tap does nothing.
        holder.a(R.id.qrcode_retry_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        setHolderImage(holder, R.id.qrcode_iv, item.qrdodepaht);
    }

    public interface OnQrcodeRetryListener {
        /**
         * The call carries no item, so the listener cannot tell which code's retry was tapped.
         */
        void onRetry();
    }
}
