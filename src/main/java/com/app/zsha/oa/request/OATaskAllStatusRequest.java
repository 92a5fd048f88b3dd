/*
 * Requests a task status summary with status_type fixed at 5 and red_type at 1, and returns the
 * parsed bean to the callback together with the type given at construction. Because the type is
 * stored per instance and echoed back on success, a listener shared by several instances can tell
 * their replies apart; getType exposes the same value.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMyTaskAllStasuListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OATaskAllStatusRequest extends HttpBiz {

	private TaskAllStatusCallback listener;
	private int type;

	public OATaskAllStatusRequest(TaskAllStatusCallback listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void requestAllStatusList(String check) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getKey())) {
				params.put("key", sp.getKey());
			}
			if (!TextUtils.isEmpty(sp.getCompanyId())) {
				params.put("company_id", sp.getCompanyId());
			}
			params.put("status_type", 5);
			params.put("red_type", 1);
			if (!TextUtils.isEmpty(check)) {
				// The caller's check value is sent under the role key, and only when non-empty.
				params.put("role", check);
			}
			doOAPost("1063", params);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			OAMyTaskAllStasuListBean bean = parse(response, OAMyTaskAllStasuListBean.class);
			listener.onSuccess(bean, type);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			// The failure callback has a third data argument, which is always null here.
			listener.onFail(error_message, error_code, null);
		}

	}

	public interface TaskAllStatusCallback {
		void onSuccess(OAMyTaskAllStasuListBean bean, int type);

		void onFail(String error_message, int error, String data);
	}
}
