/*
 * Posts a keyword, year, month and paging query to api/wuye/getVistorHistoryAllList and hands the
 * parsed OAVisitorIndexHistoryBean, or the failure, back through a single listener. Set the
 * listener with setMListener before calling requestHistoryList. Both HttpBiz callbacks read the
 * field only when a result arrives, and do nothing if it is null.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorIndexHistoryBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorIndexHistoryListBiz extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;
    @Nullable
    private Integer type;

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAVisitorIndexHistoryBean beans);

        void onFail(@Nullable String message, int errorCode);
    }

    @Nullable
    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnCallBackListener listener) {
        mListener = listener;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    /**
     * The body combines the stored session key with the paging and date values. A null keywords
     * leaves that field out of the body, because org.json's put removes the key when the value is
     * null.
     */
    public final void requestHistoryList(@Nullable String keywords, @NotNull String year, @NotNull String month,
            int page_size, int page, @Nullable String companyid) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("keywords", keywords);
            json.put("pagesize", page_size);
            json.put("page", page);
            json.put("year", year);
            json.put("month", month);
            doOInPost("api/wuye/getVistorHistoryAllList", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String message, int errorCode, int statusCode) {
        // Reads the field once, so the null check and the call use the same listener even if
        // setMListener runs in between. The statusCode is not passed on to the listener.
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onFail(message, errorCode);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int requestID) {
        OAVisitorIndexHistoryBean bean = (OAVisitorIndexHistoryBean) parse(response, OAVisitorIndexHistoryBean.class);
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }
}
