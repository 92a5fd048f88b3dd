/*
 * Loads member operation-log pages and delivers them to a callback as a parsed list. Two builders
 * share one endpoint: requestMemberLog lets the caller override the company and fixes the page
 * size at 50, while requestMemberLogByPage takes page, size and a model filter but always uses the
 * stored company. Both route the reply through the same onResponse, so a listener cannot tell
 * which builder produced a given list.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAOperationRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作记录
 */
public class OAOperationRecordRequest extends HttpBiz {

	private OperationRecordCallback listener;

	public OAOperationRecordRequest(OperationRecordCallback listener) {
		this.listener = listener;
	}

	public void requestMemberLog(String companyId, String pagenum) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getToken())) {
				params.put("key", sp.getToken());
			}
			// The company id is sent only if one is stored, and the argument then wins when
			// non-empty. With stored "12", an argument of "" sends "12" and "34" sends "34"; with
			// nothing stored, no company_id is sent even for "34".
			if (!TextUtils.isEmpty(sp.getCompanyId())) {
				params.put("company_id", TextUtils.isEmpty(companyId) ? sp.getCompanyId() : companyId);
			}
			params.put("pagesize", 50);
			if (!TextUtils.isEmpty(pagenum)) {
				params.put("pagenum", pagenum);

			}
			doOInPost("Member/Member/memberLog", params);
		} catch (JSONException e) {

		}
	}

	public void requestMemberLogByPage(int page, int pageSize, int type) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getToken())) {
				params.put("key", sp.getToken());
			}
			if (!TextUtils.isEmpty(sp.getCompanyId())) {
				params.put("company_id", sp.getCompanyId());
			}
			params.put("pagenum", page);
			params.put("pagesize", pageSize);
			params.put("model", type);

			doOInPost("Member/Member/memberLog", params);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			List<OAOperationRecordBean> list = parseList(response, new TypeToken<List<OAOperationRecordBean>>() {}.getType());
			listener.onSuccess(list);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			listener.onFail(error_message, error_code);
		}
	}

	public interface OperationRecordCallback {
		void onSuccess(List<OAOperationRecordBean> list);

		void onFail(String error_message, int error);
	}
}
