/*
 * Loads one task library of the stored company. load turns each empty filter into null so that it
 * drops out of the body, then posts the body. onResponse parses the reply into a list of
 * OATaskLibraryListBean for the callback.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OATaskLibraryListBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A task library of the company (Api/Task/getTaskLibraryList): the tasks kept as templates
 * (target 1) or destroyed (target 2), or the loop tasks (is_loop 1); of one member and of one task
 * type when they are given, every member's and every type's otherwise.
 */
public class TaskLibraryPresenter extends HttpBiz {

    private LoadCallback listener;

    public TaskLibraryPresenter(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Every filter is a string, targetId and isLoop included, so codes go out as text such as "1",
     * not as numbers.
     */
    public void load(String memberId, String taskType, String targetId, String isLoop) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            // An empty value leaves its filter out, as a null does.
            json.put("member_id", TextUtils.isEmpty(memberId) ? null : memberId);
            json.put("task_type", TextUtils.isEmpty(taskType) ? null : taskType);
            // With targetId "1" and every other filter empty, only key, company_id and target_id
            // are sent. That asks for every member's templates of every type.
            json.put("target_id", TextUtils.isEmpty(targetId) ? null : targetId);
            json.put("is_loop", TextUtils.isEmpty(isLoop) ? null : isLoop);
            // The post is inside the try, so a body that fails to build sends nothing.
            doOInPost("Api/Task/getTaskLibraryList", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            List<OATaskLibraryListBean> list = parseList(response, new TypeToken<List<OATaskLibraryListBean>>() {
            }.getType());
            listener.onSuccess(list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            // Failures reach the caller only while a listener is set.
            listener.onFailure(msg, responseCode);
        }
    }

    public interface LoadCallback {
        void onSuccess(List<OATaskLibraryListBean> list);

        void onFailure(String msg, int responseCode);
    }
}
