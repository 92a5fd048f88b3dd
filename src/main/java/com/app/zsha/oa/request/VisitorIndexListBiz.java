/*
 * Posts a paged keyword query, with no year or month, to api/wuye/getVistorAllList and delivers
 * the parsed OAVisitorIndexBean, or the failure, to the listener set through setMListener. Both
 * result callbacks look up the listener only when the response comes back. It must therefore be
 * set before requestVisitorList, or the outcome is dropped.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorIndexBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorIndexListBiz extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;
    @Nullable
    private Integer type;

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAVisitorIndexBean beans);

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
     * The request key comes from the shared DaoSharedPreferences instance, and page_size and page
     * are sent as pagesize and page. A null keywords is omitted by JSONObject.put rather than sent
     * as null.
     */
    public final void requestVisitorList(@Nullable String keywords, int page_size, int page,
            @Nullable String companyid) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("keywords", keywords);
            json.put("pagesize", page_size);
            json.put("page", page);
            doOInPost("api/wuye/getVistorAllList", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String message, int errorCode, int statusCode) {
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onFail(message, errorCode);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int requestID) {
        // The response is parsed before the listener check, so parsing runs even when no listener
        // is registered.
        OAVisitorIndexBean bean = (OAVisitorIndexBean) parse(response, OAVisitorIndexBean.class);
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }
}
