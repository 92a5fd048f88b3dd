/*
 * Both update methods post the member's stored key plus one named field to their own account
 * route. Only success or failure is reported: the reply's data is ignored, and the listener must
 * be set, since it is called without a null check.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称 / 修改性别: changes one field of the member's account.
 */
public class AccountUpdateRequest extends HttpBiz {
    private AccountUpdateCallback listener;

    public AccountUpdateRequest(AccountUpdateCallback listener) {
        this.listener = listener;
    }

    public void updateNickname(String nickname) {
        update(ApiUrls.MEMBER_ACCOUNT_UPDATE_NICKNAME, "nickname", nickname);
    }

    /**
     * gender: "1" 男, "2" 女.
     */
    public void updateGender(String gender) {
        update(ApiUrls.MEMBER_ACCOUNT_UPDATE_GENDER, "gender", gender);
    }

    /**
     * Only the field name changes between the two calls; updateGender("2") sends a body holding
     * key and "gender": "2".
     */
    private void update(String path, String field, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put(field, value);
        } catch (JSONException e) {
        }
        doPost(path, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        listener.onUpdated();
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg, responseCode);
    }

    public interface AccountUpdateCallback {
        void onUpdated();

        void onFail(String error, int errorCode);
    }
}
