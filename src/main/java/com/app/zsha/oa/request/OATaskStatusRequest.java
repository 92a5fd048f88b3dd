/*
 * Requests task status for the signed-in member, posting the stored key, company id and member id
 * with optional filters, red_type 1 and group_level 1 to request code 1063, and returns the parsed
 * bean to the callback. Compared with OATaskAllStatusRequest, it adds member_id and group_level
 * and takes status_type from the caller instead of fixing it at 5.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMyTaskStatusBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OATaskStatusRequest extends HttpBiz {

    private TaskStatusCallback listener;

    public OATaskStatusRequest(TaskStatusCallback listener) {
        this.listener = listener;
    }

    /**
     * Arguments are mapped by position, not by name: the first, role, becomes status_type and the
     * second, role1, becomes role. A call with ("2", "1", ...) sends status_type "2" and role "1".
     */
    public void requestTaskStatus(String role, String role1, String title, String order, String limit, String page) {
        JSONObject params = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                params.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                params.put("company_id", sp.getCompanyId());
            }
            // Unlike the other fields, member_id is put unconditionally, taken from the stored
            // member.
            params.put("member_id", sp.getMember().member_id);
            if (!TextUtils.isEmpty(role1)) {
                params.put("role", role1);
            }

            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(order)) {
                params.put("order", order);
            }
            if (!TextUtils.isEmpty(limit)) {
                params.put("limit", limit);
            }
            if (!TextUtils.isEmpty(page)) {
                params.put("page", page);
            }
            params.put("red_type", 1);
            if (!TextUtils.isEmpty(role)) {
                params.put("status_type", role);
            }
            params.put("group_level", 1);
            doOAPost("1063", params);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            OAMyTaskStatusBean bean = parse(response, OAMyTaskStatusBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String error_message, int error_code, int requestCode) {
        if (listener != null) {
            listener.onFail(error_message, error_code, null);
        }
    }

    public interface TaskStatusCallback {
        void onSuccess(OAMyTaskStatusBean bean);

        void onFail(String error_message, int error, String data);
    }
}
