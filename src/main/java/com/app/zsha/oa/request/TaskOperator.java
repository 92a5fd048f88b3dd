/*
 * Sends one change to a library task. Both public methods feed the shared post helper, which
 * builds a body from the stored key and company id, the task id and one named integer, then posts
 * it. Success carries no data, so the callback learns only that the request succeeded.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes a task of a library: starts (1) or stops (2) a loop task (Api/Task/editLoopStatus), or
 * deletes a task from its library (Api/Task/deleteLibraryTask; target 1 templates, 2 destroyed,
 * 3 loop tasks). Only the task's publisher may.
 */
public class TaskOperator extends HttpBiz {

    private OperateCallback listener;

    public TaskOperator(OperateCallback listener) {
        this.listener = listener;
    }

    public void changeLoopStatus(String id, int loopStatus) {
        post("Api/Task/editLoopStatus", id, "loop_status", loopStatus);
    }

    public void delete(String id, int targetId) {
        post("Api/Task/deleteLibraryTask", id, "target_id", targetId);
    }

    /**
     * The extra field's name and value vary per endpoint: loop_status for the loop switch and
     * target_id for deletion. For example, changeLoopStatus(id, 2) sends loop_status 2.
     */
    private void post(String path, String id, String name, int value) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            json.put("id", id);
            json.put(name, value);
            doOInPost(path, json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The response body is ignored.
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface OperateCallback {
        void onSuccess();

        void onFailure(String msg, int responseCode);
    }
}
