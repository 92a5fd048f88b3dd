/*
 * Posts a visit id with paging values to api/wuye/getVisitHistoryInfo and passes the parsed
 * OAVisitorUserInfoBean, or the failure, to the registered listener. Call setMListener first. Each
 * callback checks the field and skips delivery when it is null.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorUserInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorUserInfoBiz extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAVisitorUserInfoBean beans);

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
     * A null id is dropped from the body by JSONObject.put, so the server then receives only key,
     * pagesize and page.
     */
    public final void requestVisitInfo(@Nullable String id, int page_size, int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("id", id);
            json.put("pagesize", page_size);
            json.put("page", page);
            doOInPost("api/wuye/getVisitHistoryInfo", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String message, int errorCode, int statusCode) {
        // Only message and errorCode reach the listener; the HTTP statusCode stops here.
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onFail(message, errorCode);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int requestID) {
        // The parsed bean goes to onSuccess as returned by parse, with no further check before
        // delivery.
        OAVisitorUserInfoBean bean = (OAVisitorUserInfoBean) parse(response, OAVisitorUserInfoBean.class);
        OnCallBackListener listener = mListener;
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }
}
