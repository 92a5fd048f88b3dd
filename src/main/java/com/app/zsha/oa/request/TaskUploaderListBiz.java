/*
 * Requests a list of uploaders in a single call under OA code "10699" and parses the reply into
 * OATaskUploaderBean items for one TaskUploaderCallback. Key and company id come from
 * DaoSharedPreferences and are left out when empty.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OATaskUploaderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskUploaderListBiz extends HttpBiz {

	private TaskUploaderCallback listener;

	public interface TaskUploaderCallback {
		void onSuccess(List<OATaskUploaderBean> data);
		void onFailure(String errorMsg, int responseCode);
	}

	public TaskUploaderListBiz(TaskUploaderCallback listener) {
		this.listener = listener;
	}

	public void requestUploaderList() {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			// limit is sent as the string "500" while page is sent as the number 0. There is no
			// parameter for other pages, so each call asks for the same page.
			jsonObject.put("limit", "500");
			jsonObject.put("page", 0);
			doOAPost("10699", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * Parsing happens only when a listener is set.
	 */
	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			List<OATaskUploaderBean> data = 
					parseList(response, new TypeToken<List<OATaskUploaderBean>>() {}.getType());
			listener.onSuccess(data);
		}
	}

	@Override
	public void onFailure(String msg, int responseCode, int requestCode) {
		if (listener != null) {
			listener.onFailure(msg, responseCode);
		}
	}

}
