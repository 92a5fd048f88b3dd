/*
 * Submits an approval under OA code "1133" and reports only success or failure to the Callback.
 * The body combines the stored session key and company id with the caller's approval id, form data
 * array, checker ids, level and show_record value.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveSubmitRequest extends HttpBiz {

    private Callback listener;

    public ApproveSubmitRequest(Callback listener) {
        this.listener = listener;
    }

    // Submits an approval with its form data, copied recipients, level and record visibility
    public void submitApproval(String approve_id, JSONArray data, String checker_ids, int level, String show_record) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(approve_id)) {
                json.put("approve_id", approve_id);
            }
            // The data array is put without a check, whatever the caller passed.
            json.put("data", data);

            // checker_ids is a single string sent as given; the code neither splits nor validates
            // it.
            if (!TextUtils.isEmpty(checker_ids)) {
                json.put("checker_ids", checker_ids);
            }
            // level is always sent as an int, so a caller passing 0 still sends "level": 0 rather
            // than leaving it out.
            json.put("level", level);

            if (!TextUtils.isEmpty(show_record)) {
                json.put("show_record", show_record);
            }

            doOAPost("1133", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The response body is not read; the listener learns only that the call succeeded.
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
