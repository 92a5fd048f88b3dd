/*
 * Queries a paged company visit history list at the api/wuye/getCoVisitHistoryList path through
 * doOInPost, unlike the coded OA posts used by the other request classes, and delivers one
 * OACompaynHistoryVisitorListBean to a listener. The listener is set through setMListener after
 * construction and can be replaced or cleared at any time. Each callback reads the field once into
 * a local variable before using it.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OACompaynHistoryVisitorListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class OAHistoryVisitorListBiz extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;

    /**
     * A static pass-through to HttpBiz.parse that returns Object, so callers must cast the result
     * to the bean type.
     */
    public static final Object parseBean(String response, Class clazz) {
        return HttpBiz.parse(response, clazz);
    }

    @Nullable
    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    public final void request(@Nullable String keyword, int size, int num, @Nullable Integer company_id) {
        JSONObject jSONObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            // Unlike the other request classes, every field here is put without an emptiness
            // check; a null key, keyword or company_id leaves that key out, because org.json
            // removes a key that is put with null.
            jSONObject.put("key", daoSharedPreferences.getKey());
            jSONObject.put("keywords", keyword);
            // size is sent as pagesize and num as page.
            jSONObject.put("pagesize", size);
            jSONObject.put("page", num);
            jSONObject.put("company_id", company_id);
            doOInPost("api/wuye/getCoVisitHistoryList", jSONObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String msg, int responseCode, int requestCode) {
        // Copying the field into a local means the listener that was checked for null is the same
        // one that gets invoked, even if setMListener runs in between.
        OnCallBackListener onCallBackListener = this.mListener;
        if (onCallBackListener != null) {
            onCallBackListener.onFail(msg, responseCode);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int request) {
        // The response is parsed even when no listener is set, and the cast assumes parse returns
        // that bean class.
        Object parsed = parseBean(response, OACompaynHistoryVisitorListBean.class);
        OACompaynHistoryVisitorListBean oACompaynHistoryVisitorListBean = (OACompaynHistoryVisitorListBean) parsed;
        OnCallBackListener onCallBackListener = this.mListener;
        if (onCallBackListener != null) {
            onCallBackListener.onSuccess(oACompaynHistoryVisitorListBean);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(@NotNull OACompaynHistoryVisitorListBean bean);

        void onFail(@Nullable String msg, int responseCode);
    }
}
