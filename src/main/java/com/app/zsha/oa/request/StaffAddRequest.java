/*
 * Adds a staff member by phone, name and department under OA code "1020". Two entry points build
 * the same body, and one of them also adds a join_type. Both use the stored session key and
 * company id and report through the same Callback, which learns only success or failure.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffAddRequest extends HttpBiz {

    private Callback listener;

    public StaffAddRequest(Callback listener) {
        this.listener = listener;
    }

    /**
     * Each of phone, name and department_id is dropped from the body when empty, so the server
     * sees only the fields given.
     */
    public void addStaff(String phone, String name, String department_id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(phone)) {
                json.put("phone", phone);
            }
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
            if (!TextUtils.isEmpty(department_id)) {
                json.put("department_id", department_id);
            }

            doOAPost("1020", json);
        } catch (JSONException e) {
        }
    }

    public void addStaffWithJoinType(String phone, String name, String department_id,int join_type) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(phone)) {
                json.put("phone", phone);
            }
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
            if (!TextUtils.isEmpty(department_id)) {
                json.put("department_id", department_id);
            }
            // join_type is always sent as an int, unlike the string fields above, so 0 is sent
            // rather than left out; the other fields follow the same rules as addStaff.
            json.put("join_type", join_type);
            // This uses the same code as addStaff, so the outcome arrives in the same onResponse
            // and callers cannot tell the two calls apart there.
            doOAPost("1020", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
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
