/*
 * Requests visitor details for one id, paged by size and page number, and reports the parsed bean
 * or the failure to a listener set through setMListener. The listener may be set or replaced after
 * construction, and if it is still null when the reply arrives, the result is dropped.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorUserInfoBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客详情列表
 */

public final class OAMyVisitorUserInfoBiz extends HttpBiz {

    private OnCallBackListener mListener;

    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(OnCallBackListener mListener) {
        this.mListener = mListener;
    }

    public final void request(String id, int size, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            // The key is read with getKey and put without an emptiness check; id, size and num are
            // also sent exactly as given.
            jsonObject.put("key", instance.getKey());
            jsonObject.put("id", id);
            jsonObject.put("pagesize", size);
            jsonObject.put("page", num);
            doOInPost("api/wuye/getVisitInfo", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (mListener != null) {
            mListener.onFail(msg, responseCode);
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The body is parsed before the listener is checked for null, so parsing runs even when no
        // one receives the bean.
        OAVisitorUserInfoBean bean = parse(response, OAVisitorUserInfoBean.class);
        if (mListener != null) {
            mListener.onSuccess(bean);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAVisitorUserInfoBean bean);
        void onFail(String msg, int responseCode);
    }
}
