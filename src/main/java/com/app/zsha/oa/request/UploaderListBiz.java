/*
 * Fetches one page of uploaders from an archive path through doOInPost and parses the reply into
 * OAUploaderBean items for one UploaderListCallback. The caller chooses the page while the limit
 * stays fixed. Key and company id come from DaoSharedPreferences and are dropped when empty.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;
import android.util.Log;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAUploaderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploaderListBiz extends HttpBiz {

	private UploaderListCallback listener;

	public interface UploaderListCallback {
		void onSuccess(List<OAUploaderBean> data);
		void onFailure(String errorMsg, int responseCode);
	}

	public UploaderListBiz(UploaderListCallback listener) {
		this.listener = listener;
	}

	/**
	 * Posts to a path through doOInPost rather than to an OA code. The body always carries limit
	 * "500".
	 */
	public void requestUploaderList(int page) {
		JSONObject jsonObject = new JSONObject();
		try {
			DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(dao.getKey())) {
				jsonObject.put("key", dao.getKey());
			}
			if (!TextUtils.isEmpty(dao.getCompanyId())) {
				jsonObject.put("company_id", dao.getCompanyId());
			}
			jsonObject.put("limit", "500");
			// page is sent as a number, unlike limit, which is a string. The value is passed
			// through unchecked, so a negative page reaches the server as given.
			jsonObject.put("page", page);
			doOInPost("Api/Archive/getUploaderList", jsonObject);
		}catch (JSONException e) {
		}
	}

	/**
	 * The raw response is logged before parsing, and both steps happen only when a listener is
	 * set.
	 */
	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			Log.e("OAUploaderListBiz", response);
			List<OAUploaderBean> data = 
					parseList(response, new TypeToken<List<OAUploaderBean>>() {}.getType());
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
