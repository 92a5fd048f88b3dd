/*
 * Fetches one out-member record by id within the stored company and returns the parsed bean to the
 * callback given at construction; failures pass through with their message and code.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;
import android.util.Log;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAOutMemberRecordInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OAOutMemberRecordRequest extends HttpBiz {

	private OutMemberRecordCallback listener;

	public OAOutMemberRecordRequest(OutMemberRecordCallback listener) {
		this.listener = listener;
	}

	public void requestOutMemberRecord(String id) {
		JSONObject params = new JSONObject();
		try {
			DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
			if (!TextUtils.isEmpty(sp.getToken())) {
				params.put("key", sp.getToken());
			}
			if (!TextUtils.isEmpty(sp.getCompanyId())) {
				params.put("company_id", sp.getCompanyId());
			}
			// A null or empty id leaves the id key out, so the server receives only the key and
			// company_id.
			if (!TextUtils.isEmpty(id)) {
				params.put("id", id);
			}
			doOInPost("Company/MyStore/getOutMemberRecordInfo", params);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			// The full reply is written to the error log before parsing, and only when a listener
			// is set.
			Log.e("OAOutMemberRecord", response);
			OAOutMemberRecordInfoBean bean = parse(response, OAOutMemberRecordInfoBean.class);
			listener.onSuccess(bean);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			listener.onFail(error_message, error_code);
		}
	}

	public interface OutMemberRecordCallback {
		void onSuccess(OAOutMemberRecordInfoBean bean);

		void onFail(String error_message, int error);
	}
}
