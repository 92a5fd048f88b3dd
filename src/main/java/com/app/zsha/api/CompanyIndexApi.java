/*
 * Posts the stored user key to the company index route and returns the data object parsed as one
 * CompanyIndexBean, or else the failure message and code.
 */
package com.app.zsha.api;

import com.app.zsha.bean.CompanyIndexBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司首页（登录后）
 */
public class CompanyIndexApi extends HttpBiz {
    private CompanyIndexListener listener;

    public CompanyIndexApi(CompanyIndexListener listener) {
        this.listener = listener;
    }

    public void request() {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            doOInPost("Company/MyStore/companyIndex_atx", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // With no listener the reply is dropped, but the request is still sent.
        if (listener != null) {
            // parse returns null when data was null or empty, so onSuccess can receive null.
            listener.onSuccess(parse(response, CompanyIndexBean.class));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface CompanyIndexListener {
        void onSuccess(CompanyIndexBean response);

        void onFailure(String message, int errorType);
    }
}
