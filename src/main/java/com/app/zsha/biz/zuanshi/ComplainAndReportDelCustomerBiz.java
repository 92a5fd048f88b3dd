/*
 * Removes a member from the customer-service staff. deleteCustomer posts only the key and the
 * given id to delManager, with no company_id. onResponse and onFailure turn the transport result
 * into either a bare success or an error message and code, for the listener given at construction.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉管理 删除客户
 */

public final class ComplainAndReportDelCustomerBiz extends HttpBiz {
    /**
     * Fixed at construction; this is the only place the object reports to.
     */
    private DelCustomerCallBackListener listener;

    public ComplainAndReportDelCustomerBiz(@NonNull DelCustomerCallBackListener listenter) {
        super();
        this.listener = listenter;
    }

    /**
     * Sends the key and the given id. On JSONException no request goes out and neither callback
     * fires.
     */
    public final void deleteCustomer(@NonNull String id) {
        JSONObject params = new JSONObject();

        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            params.put("key", instance.getKey());
            // Unlike the add and list requests, no company_id is sent here, so the body carries
            // only key and id.
            params.put("id", id);
            this.doOInPost("Api/Wuye/delManager", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }
    }

    @Override
    public void onResponse(@NonNull String responseBody, int requestCode) {
        // The response body is never read, so any response that reaches here is reported as a
        // success.
        if (this.listener != null) {
            // The local copy is what gets checked and called, so one reference serves both steps.
            DelCustomerCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onSuccess();
            }
        }

    }

    @Override
    public void onFailure(@Nullable String errorMessage, int httpCode, int requestCode) {
        if (this.listener != null) {
            DelCustomerCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onFailure(errorMessage, httpCode);
            }
        }

    }

    public interface DelCustomerCallBackListener {
        void onSuccess();

        void onFailure(@Nullable String errorMessage, int httpCode);
    }
}
