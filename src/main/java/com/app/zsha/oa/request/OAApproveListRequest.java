/*
 * Fetches the approval list for the current user and company, 50 entries per page, and hands the
 * parsed list to the callback given at construction. requestApproveList builds a JSON body from
 * the stored token and company id plus the caller's filters, then posts it through the inherited
 * doOAPost. The base class later calls onResponse or onFailure, and both forward to the listener.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAApproveListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OAApproveListRequest extends HttpBiz {

	private ApproveListCallback listener;

	public OAApproveListRequest(ApproveListCallback listener) {
		this.listener = listener;
	}

	/**
	 * Each optional argument is sent only when non-empty, because TextUtils.isEmpty treats null
	 * and "" alike; a null index leaves the page key out of the body.
	 */
	public void requestApproveList(String check, String status_type, String index) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getToken())) {
				params.put("key", sp.getToken());
			}
			if (!TextUtils.isEmpty(sp.getCompanyId())) {
				params.put("company_id", sp.getCompanyId());
			}
			if (!TextUtils.isEmpty(check)) {
				params.put("check", check);
			}
			if (!TextUtils.isEmpty(status_type)) {
				params.put("status_type", status_type);
			}
			params.put("limit", 50);
			if (!TextUtils.isEmpty(index)) {
				params.put("page", index);
			}
			doOAPost("1135", params);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			// Parsing runs only when a listener exists, so with a null listener the reply is
			// dropped unparsed.
			List<OAApproveListBean> list = parseList(response, new TypeToken<List<OAApproveListBean>>() {}.getType());
			listener.onSuccess(list);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			listener.onFail(error_message, error_code);
		}
	}

	public interface ApproveListCallback {
		void onSuccess(List<OAApproveListBean> list);

		void onFail(String error_message, int error);
	}
}
