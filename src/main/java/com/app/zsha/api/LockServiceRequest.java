/*
 * Posts the stored token code and a store id to the index.php lockService action, then reports
 * plain success or failure to a LockServiceCallback. Nothing from the reply body is passed on.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接停止服务
 */
public class LockServiceRequest extends HttpBiz {
    private LockServiceCallback listener;

    public LockServiceRequest(LockServiceCallback listener) {
        this.listener = listener;
    }

    public void lockService(String storeId) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("store_id", storeId);
            // This uses doPost, as the other index.php act/op URLs in this package do, rather than
            // doOInPost.
            doPost("index.php?act=my&op=lockService", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // The result string is ignored. Any response that reaches onResponse counts as success.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface LockServiceCallback {
        void onSuccess();

        void onFail(String msg, int code);
    }

}
