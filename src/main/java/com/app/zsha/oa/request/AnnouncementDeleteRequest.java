/*
 * Deletes a notice by posting its id under OA code "1052", together with the stored session key
 * and company id. Success and failure go to the Callback from the constructor; the response body
 * is not read.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementDeleteRequest extends HttpBiz {

    private Callback listener;

    public AnnouncementDeleteRequest(Callback listener) {
        this.listener = listener;
    }

    public void deleteNotice(String id) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            // The id goes under "notice_id"; when it is empty the request is still posted without
            // it.
            if (!TextUtils.isEmpty(id)) {
                json.put("notice_id", id);
            }
            doOAPost("1052", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Reports success only, so the caller gets no data from the response.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(String msg, int responseCode);
    }
}
