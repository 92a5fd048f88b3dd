/*
 * Posts one record id to "api/wuye/handDue" and passes the raw response string to the callback.
 * The constructor sets no listener. setListener and setCallback assign the same field, so the last
 * call wins, and one of them has to run before the response arrives for any callback to fire. The
 * body uses the key from getUserKey, not the session key the other requests use.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class MerchantHandDueRequest extends HttpBiz {
    private MerchantHandDueCallback listener;

    public final MerchantHandDueCallback getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable MerchantHandDueCallback listener) {
        this.listener = listener;
    }

    public final void setCallback(@Nullable MerchantHandDueCallback listener) {
        this.listener = listener;
    }

    public final void requestHandDue(@Nullable String id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            // The id is put as given; a null id leaves "id" out, because org.json's put drops null
            // values.
            json.put("key", share.getUserKey());
            json.put("id", id);
            this.doOInPost("api/wuye/handDue", json);
        } catch (JSONException e) {
        }

    }

    @Override
    public void onFailure(String error, int errorCode, int request) {
        if (listener != null) {
            listener.onFail(error, errorCode);
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    public interface MerchantHandDueCallback {
        void onSuccess(String  response);

        /**
         * 失败的回调
         */
        void onFail(String error, int errorCode);
    }

    public MerchantHandDueRequest() {
    }
}
