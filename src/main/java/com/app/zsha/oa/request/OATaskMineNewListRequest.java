/*
 * Fetches the current user's task list with optional filters and paging and hands the parsed list
 * to a callback. It posts to request code 1063, the same code OATaskAllStatusRequest and
 * OATaskStatusRequest use, with red_type fixed at 1. It differs from them by passing the caller's
 * status_type, role, title, order, limit and page, each only when non-empty. Failures reach the
 * listener with a null data argument.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OATaskMineNewListInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OATaskMineNewListRequest extends HttpBiz {

    private TaskMineNewListCallback listener;

    public OATaskMineNewListRequest(TaskMineNewListCallback listener) {
        this.listener = listener;
    }

    /**
     * All filters are strings, so limit and page go out as text; passing null for all six sends at
     * most key, company_id and red_type.
     */
    public void requestMineTaskList(String status_type, String role, String title, String order, String limit, String page) {
        JSONObject params = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                params.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                params.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(role)) {
                params.put("role", role);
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
            params.put("red_type",1);
            if (!TextUtils.isEmpty(status_type)) {
                params.put("status_type", status_type);
            }

            doOAPost("1063", params);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The anonymous TypeToken subclass captures the full List<OATaskMineNewListInfo> type,
            // which Gson cannot recover from a plain class literal because of type erasure.
            List<OATaskMineNewListInfo> list = parseList(response, new TypeToken<List<OATaskMineNewListInfo>>() {
            }.getType());
            listener.onSuccess(list);
        }
    }

    @Override
    public void onFailure(String error_message, int error_code, int requestCode) {
        if (listener != null) {
            listener.onFail(error_message, error_code, null);
        }
    }

    public interface TaskMineNewListCallback {
        void onSuccess(List<OATaskMineNewListInfo> list);

        void onFail(String error_message, int error, String data);
    }
}
