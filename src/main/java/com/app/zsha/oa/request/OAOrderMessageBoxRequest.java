/*
 * Requests one page of order messages, 30 per page, and gives the listener both the parsed bean
 * and the raw reply string, so the unparsed text is available as well.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAOrderMessageBoxBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OAOrderMessageBoxRequest extends HttpBiz {

	private OrderMessageCallback listener;

	public OAOrderMessageBoxRequest(OrderMessageCallback listener) {
		this.listener = listener;
	}

	public void requestOrderMessages(int page) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The token is put without an emptiness check, and pagenum is the caller's page as
			// given, with no lower bound applied.
			jsonObject.put("key", DaoSharedPreferences.getInstance().getToken());
			jsonObject.put("pagenum", page);
			jsonObject.put("pagesize", 30);
			doOInPost("Communication/Message/get_ordermessage", jsonObject);
		} catch (JSONException e) {

		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (listener != null) {
			OAOrderMessageBoxBean bean = parse(response, OAOrderMessageBoxBean.class);
			listener.onSuccess(bean, response);
		}
	}

	@Override
	public void onFailure(String error_message, int error_code, int requestCode) {
		if (listener != null) {
			listener.onFail(error_message, error_code);
		}
	}

	public interface OrderMessageCallback {
		void onSuccess(OAOrderMessageBoxBean bean, String response);

		void onFail(String error_message, int error);
	}
}
