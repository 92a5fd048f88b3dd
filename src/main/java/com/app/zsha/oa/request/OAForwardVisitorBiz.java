/*
 * Posts a visitor transfer time and company to the server and reports the parsed OAAddVisitorBean
 * through a listener that can be swapped at any time. Inputs are null-checked with Kotlin's
 * Intrinsics before anything is built. Each callback reads the listener field at the moment of
 * delivery, so the listener that receives a reply is the one set when the reply arrives.
 */
package com.app.zsha.oa.request;

import com.app.zsha.oa.bean.OAAddVisitorBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class OAForwardVisitorBiz extends HttpBiz {

    /**
     * Stays null until setMListener is called, and null is allowed. Both callbacks skip delivery
     * while it is null.
     */
    @Nullable
    private OnCallBackListener mListener;

    public interface OnCallBackListener {

        void onSuccess(@NotNull OAAddVisitorBean bean);

        void onFail(@Nullable String msg, int responseCode);
    }

    @Nullable
    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnCallBackListener listener) {
        this.mListener = listener;
    }


    /*
     * 添加访员流转时间
     * end_time 流转时间
     */
    public final void addVisitorTransfer(@NotNull String time,@NotNull String company_id) {
        // A null time or company id throws here, before any body is built or sent.
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(company_id, "company_id");
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            Intrinsics.checkNotNullExpressionValue(preferences, "DaoSharedPreferences.getInstance()");
            // The key comes from getToken, not getUserKey as in the other request classes here.
            jsonObject.put("key", preferences.getToken());

            // The time string is sent under "end_time", and company_id comes from the argument
            // rather than from preferences.
            jsonObject.put("end_time", time);

            jsonObject.put("company_id", company_id);

            // A JSONException drops the request silently, and no callback follows.
            doOInPost("api/wuye/addVistorTransfer", jsonObject);
        } catch (JSONException ignored) {
        }

    }

    @Override
    public void onFailure(@Nullable String msg, int responseCode, int requestCode) {
        // Copying the field to a local means a setMListener(null) after the check cannot make the
        // call fail.
        OnCallBackListener callBackListener = this.mListener;
        if (callBackListener != null) {
            callBackListener.onFail(msg, responseCode);
        }

    }

    @Override
    public void onResponse(@Nullable String response, int requestCode) {
        // Parsing runs even when no listener is set. The following check throws if parse returns
        // null, so onSuccess never receives null.
        Object parsed = parseBean(response, OAAddVisitorBean.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "parse(response, OAAddVisitorBean::class.java)");
        OAAddVisitorBean bean = (OAAddVisitorBean) parsed;
        OnCallBackListener callBackListener = this.mListener;
        if (callBackListener != null) {
            callBackListener.onSuccess(bean);
        }

    }

    /**
     * Static wrapper over HttpBiz.parse that returns Object, which is why onResponse casts the
     * result.
     */
    public static final Object parseBean(String jsonString, Class clzz) {
        return HttpBiz.parse(jsonString, clzz);
    }
}
