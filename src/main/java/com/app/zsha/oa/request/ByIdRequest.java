/*
 * Sends a single id, together with the stored session key and company id, under code "1056" and
 * reports only success or failure to its listener, ignoring the reply body.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class ByIdRequest extends HttpBiz {

    private ByIdListener listener;

    /**
     * The listener may be null, in which case both callbacks do nothing.
     */
    public ByIdRequest(ByIdListener listener) {
        this.listener = listener;
    }

    public void requestById(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty("" + id)) {
                jsonObject.put("id", id);
            }
            doOAPost("1056", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * The response content is never read; any reply that reaches this callback counts as success.
     */
    @Override
    public void onResponse(String response, int requestCode) {
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }


    public interface ByIdListener {

        void onSuccess();

        void onFail(String msg, int errno);
    }
}
