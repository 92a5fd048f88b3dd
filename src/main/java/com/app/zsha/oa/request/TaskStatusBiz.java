/*
 * Sends updates to an existing task, identified by id, and reports back through one
 * TaskStatusCallback that carries no data on success. Three methods post under code "1062" with
 * growing sets of fields, and updateFromType posts under "10698". All of them read key and company
 * id from DaoSharedPreferences and skip empty arguments, except for task_score in
 * updateTaskCompletion.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskStatusBiz extends HttpBiz {

	private TaskStatusCallback listener;

	public interface TaskStatusCallback {
		void onSuccess();
		void onFailure(String errorMsg, int responseCode);
	}

	public TaskStatusBiz(TaskStatusCallback listener) {
		this.listener = listener;
	}

	public void updateStatus(String id, String status) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(id)) {
				jsonObject.put("id", id);
			}
			if (!TextUtils.isEmpty(status)) {
				jsonObject.put("status", status);
			}
			// A JSONException while building skips this post, and the other methods here follow
			// the same pattern.
			doOAPost("1062", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * Sends the same body as updateStatus plus task_complete and task_score, each only when
	 * non-empty.
	 */
	public void updateStatusWithScore(String id, String status,String task_complete,String task_score) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(id)) {
				jsonObject.put("id", id);
			}
			if (!TextUtils.isEmpty(status)) {
				jsonObject.put("status", status);
			}
			if (!TextUtils.isEmpty(task_complete)) {
				jsonObject.put("task_complete", task_complete);
			}
			if (!TextUtils.isEmpty(task_score)) {
				jsonObject.put("task_score", task_score);
			}

			doOAPost("1062", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * The construction argument is sent under the key task_completion, not task_complete as in
	 * updateStatusWithScore.
	 */
	public void updateTaskCompletion(String id, String status,String construction,String scrach) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(id)) {
				jsonObject.put("id", id);
			}
			if (!TextUtils.isEmpty(status)) {
				jsonObject.put("status", status);
			}
			if(!TextUtils.isEmpty(construction)){
				jsonObject.put("task_completion", construction);
			}
			// task_score is put without an emptiness check, so an empty string is sent as it is.
			// With the org.json put, a null value removes the key instead.
			jsonObject.put("task_score", scrach);
			doOAPost("1062", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * Changes only from_type, and posts under its own code rather than "1062".
	 */
	public void updateFromType(String id, String from_type) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			if (!TextUtils.isEmpty(id)) {
				jsonObject.put("id", id);
			}
			if (!TextUtils.isEmpty(from_type)) {
				jsonObject.put("from_type", from_type);
			}
			doOAPost("10698", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * Every response, whatever its content or request code, is reported as success with nothing
	 * parsed.
	 */
	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public void onFailure(String msg, int responseCode, int requestCode) {
		if (listener != null) {
			listener.onFailure(msg, responseCode);
		}
	}

}
