/*
 * Requests one page of visit history, filtered by optional keywords, from
 * api/wuye/getVisitHistoryList and reports the parsed OAMyVisitorHistoryListBean, or the error, to
 * one optional listener. Register the listener before calling requestVisitHistory. With none set,
 * both results and failures are discarded.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMyVisitorHistoryListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorMyHistoryListBiz extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAMyVisitorHistoryListBean beans);

        void onFail(@Nullable String message, int errorCode);
    }

    @Nullable
    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnCallBackListener listener) {
        mListener = listener;
    }

    /**
     * Sends only key, keywords, pagesize and page. When keywords is null, the field is absent from
     * the body rather than sent as null.
     */
    public final void requestVisitHistory(@Nullable String keywords, int page_size, int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("keywords", keywords);
            json.put("pagesize", page_size);
            json.put("page", page);
            doOInPost("api/wuye/getVisitHistoryList", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String message, int errorCode, int statusCode) {
        // Copying the field to a local keeps the null check and the call on one reference. Only
        // message and errorCode reach the listener.
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onFail(message, errorCode);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int requestID) {
        OAMyVisitorHistoryListBean bean = (OAMyVisitorHistoryListBean) parse(response, OAMyVisitorHistoryListBean.class);
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }
}
