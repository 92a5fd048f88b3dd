/*
 * Fetches one complaint or repair in full. loadDetail posts the key and id to getRepairs_Info.
 * onResponse turns the reply into a ComplainAndReportDetailBean through the static parseBean and
 * hands it on, and onFailure forwards the message and HTTP code. The listener set at construction
 * receives both.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.ComplainAndReportDetailBean;
import com.app.zsha.common.DaoSharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉管理 详情
 */

public final class ComplainAndReportDetailBiz extends HttpBiz {
    /**
     * Set once. Each detail this object loads reports here without its requestCode, so the results
     * of two loads in flight cannot be matched to their ids.
     */
    private DetailCallBackListener listener;

    public ComplainAndReportDetailBiz(@NonNull DetailCallBackListener listenter) {
        super();
        this.listener = listenter;
    }

    /**
     * A static wrapper over HttpBiz.parse. It returns Object, so the caller casts to the class it
     * passed.
     */
    public static final Object parseBean(String string, Class cls) {
        return parse(string, cls);
    }

    /**
     * Sends the key and the given id. On JSONException no request goes out and no callback fires.
     */
    public final void loadDetail(@NonNull String id) {
        JSONObject params = new JSONObject();

        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            params.put("key", instance.getKey());
            // Only key and id are sent; the stored company is not part of this request.
            params.put("id", id);
            this.doOInPost("Api/Wuye/getRepairs_Info", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }
    }

    @Override
    public void onResponse(@NonNull String responseBody, int requestCode) {
        if (this.listener != null) {
            // The result is cast to ComplainAndReportDetailBean, so parse must return that type,
            // or null, for this class. onSuccess declares its bean non-null, and this value
            // reaches it exactly as parse returned it.
            ComplainAndReportDetailBean bean = (ComplainAndReportDetailBean) parseBean(responseBody, ComplainAndReportDetailBean.class);
            // Copied to a local so that the checked reference is the one called.
            DetailCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onSuccess(bean);
            }
        }

    }

    @Override
    public void onFailure(@Nullable String errorMessage, int httpCode, int requestCode) {
        if (this.listener != null) {
            DetailCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onFailure(errorMessage, httpCode);
            }
        }

    }

    public interface DetailCallBackListener {
        void onSuccess(@NonNull ComplainAndReportDetailBean bean);

        void onFailure(@Nullable String errorMessage, int httpCode);
    }
}
