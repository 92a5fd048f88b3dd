/*
 * Requests one page of work messages for the stored session key from
 * Communication/Message/get_workmessage, thirty per page. The reply is delivered both parsed as an
 * OAWorkMessageBoxBean and as raw text, so the caller may use either.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAWorkMessageBoxBean;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkMessageListRequest extends HttpBiz {

    private WorkMessageCallback listener;

    public WorkMessageListRequest(WorkMessageCallback l) {
        this.listener = l;
    }

    public void requestWorkMessages(int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("key", DaoSharedPreferences.getInstance().getKey());
            object.put("pagenum", page);
            // Page size is fixed at 30, so only the page number varies between calls.
            object.put("pagesize", 30);
            doOInPost("Communication/Message/get_workmessage", object);
        } catch (JSONException je) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (this.listener != null) {
            OAWorkMessageBoxBean boxBean = parse(response, OAWorkMessageBoxBean.class);
            // The raw response is forwarded unchanged alongside the bean parsed from it.
            listener.onSuccess(boxBean, response);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (this.listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface WorkMessageCallback {
        void onSuccess(OAWorkMessageBoxBean boxBean, String response);

        void onError(String msg, int responseCode);
    }
}
