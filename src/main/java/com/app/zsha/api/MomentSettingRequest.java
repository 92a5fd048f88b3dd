/*
 * Updates a member's moment visibility settings at Communication/Index/member_momentSet and passes
 * the raw response and request code to a MomentSettingCallback. The token comes from the inherited
 * getCurrentTokenCode. The two setting values are sent exactly as the caller gives them, as
 * strings.
 */
package com.app.zsha.api;

import com.app.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentSettingRequest extends HttpBiz {

    private MomentSettingCallback listener;

    public MomentSettingRequest(MomentSettingCallback listener) {
        this.listener = listener;
    }

    public void updateMomentSetting(String member_id, String moment_myOpen, String moment_friendOpen) {
        JSONObject jsonObject = new JSONObject();
        try {
            // getCurrentTokenCode is an HttpBiz method, unlike the direct DaoSharedPreferences
            // calls in the other requests.
            jsonObject.put("key", getCurrentTokenCode());
            jsonObject.put("member_id", member_id);
            // The parameter names use camelCase, but the body keys are snake_case: moment_my_open
            // and moment_friend_open.
            jsonObject.put("moment_my_open", moment_myOpen);
            jsonObject.put("moment_friend_open", moment_friendOpen);
        } catch (JSONException e) {
            LogUtil.d(MomentSettingRequest.class, e.getMessage());
        }
        doOInPost("Communication/Index/member_momentSet", jsonObject);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Nothing is parsed here. The caller receives the response string as-is and must read
            // it itself.
            listener.onSuccess(response, requestCode);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface MomentSettingCallback {
        void onSuccess(String response, int requestCode);

        void onFail(String errorMsg, int errorCode);
    }
}
