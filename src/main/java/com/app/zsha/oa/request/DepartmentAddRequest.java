/*
 * Creates a department under OA code "1010" from a title, a parent department id and a
 * person-in-charge id, plus the stored session key and company id. The Callback receives only
 * success or failure.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentAddRequest extends HttpBiz {

    private Callback listener;

    public DepartmentAddRequest(Callback listener) {
        this.listener = listener;
    }

    public void addDepartment(String title, String parent_id, String charge_id) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            // An empty parent_id is left out of the body rather than sent empty.
            if (!TextUtils.isEmpty(parent_id)) {
                json.put("parent_id", parent_id);
            }
            if (!TextUtils.isEmpty(charge_id)) {
                // The parameter charge_id is sent under the key "charger_id".
                json.put("charger_id", charge_id);
            }

            doOAPost("1010", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The response body is not read, so success carries no new department id.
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
