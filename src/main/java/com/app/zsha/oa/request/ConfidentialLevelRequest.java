/*
 * Fetches the current member's confidentiality levels and passes the parsed ConfidentialLevelBean
 * to the callback. requestLevels sends the session key, the company id and the member id from the
 * stored user info to "Api/Level/getMemberLevels", with no empty checks. onResponse logs the raw
 * body, parses it through HttpBiz.parse and forwards the result.
 */
package com.app.zsha.oa.request;

import android.util.Log;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.ConfidentialLevelBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 获取秘密等级
 */
public class ConfidentialLevelRequest extends HttpBiz {

    private ConfidentialLevelCallback listener;

    public ConfidentialLevelRequest(ConfidentialLevelCallback listener) {
        this.listener = listener;
    }

    public void requestLevels() {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            json.put("key", share.getKey());
            json.put("company_id", share.getCompanyId());
            // getUserInfo() is dereferenced directly, so user info has to be stored before this is
            // called.
            json.put("member_id", share.getUserInfo().member_id);
            doOInPost("Api/Level/getMemberLevels", json);
        } catch (JSONException e) {
        }
    }


    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            Log.e("response", response);
            // Parsing happens only when a listener is set, and the bean is forwarded exactly as
            // parse returns it.
            ConfidentialLevelBean levels = parse(response, ConfidentialLevelBean.class);
            listener.onSuccess(levels);
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface ConfidentialLevelCallback {
        void onSuccess(ConfidentialLevelBean bean);

        void onFail(String errorMsg, int errorCode);
    }

}
