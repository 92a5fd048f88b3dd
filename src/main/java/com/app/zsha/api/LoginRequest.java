/*
 * Logs a user in with a name and password, then stores the returned session and profile data in
 * DaoSharedPreferences and the App singleton before reporting success. Each login is keyed by a
 * request code equal to the user name's hashCode and registered with addRequestCode. The password
 * and name are held in SparseArrays under that code until a reply arrives. onResponse builds a
 * UserInfo from the reply, saveLoginInfo persists it, and the raw JSON is saved too. If the reply
 * is not valid JSON, it is turned into an onFailure with code 500.
 */
package com.app.zsha.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.library.utils.LogUtil;
import com.app.zsha.R;
import com.app.zsha.app.App;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 */
public class LoginRequest extends HttpBiz {

    private LoginCallback listener;
    /**
     * Passwords for logins still waiting on a reply, keyed by request code. saveLoginInfo reads
     * them to persist the credentials.
     */
    private SparseArray<String> passwords = new SparseArray<>();
    /**
     * Member names kept under the same request codes as the passwords, so both can be found from a
     * single requestCode.
     */
    private SparseArray<String> memberNames = new SparseArray<>();

    public LoginRequest(LoginCallback listener) {
        this.listener = listener;
    }

    public void login(String userName, String password) {
        JSONObject data = new JSONObject();
        try {
            data.put("member_name", userName);
            data.put("password", password);
            // The code depends only on the user name. Two logins with the same name get the same
            // code, and so the same slots in both arrays.
            int requestCode = userName.hashCode();
            // The code is registered with the inherited addRequestCode before the post. The arrays
            // are later looked up by the requestCode passed to onResponse or onFailure.
            addRequestCode(requestCode);
            passwords.append(requestCode, password);
            memberNames.append(requestCode, userName);
            doPost("index.php?act=login&op=index", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            // The reply's key field is passed to saveLoginInfo twice, once as the token code and
            // once as the user key.
            String chat_name = json.optString("key");
            UserInfo userInfo = new UserInfo();
            userInfo.avatar = json.optString("avatar");
            userInfo.auth = json.optInt("auth");
            userInfo.member_degree = json.optString("member_degree");
            userInfo.member_name = json.optString("member_name");
            userInfo.nickname = json.optString("nickname");
            userInfo.usercity = json.optString("usercity");
            userInfo.vip = json.optInt("vip");
            userInfo.predeposit = json.optString("predeposit");
            // The store count arrives as an int. saveLoginInfo reduces it to a has-store flag.
            userInfo.strore = json.optInt("store");
            userInfo.mobile = json.optString("mobile");
            userInfo.member_id = json.optString("member_id");
            userInfo.token = json.optString("token");
            userInfo.nearby = json.optString("nearby");
            userInfo.meminfo_to_stranger = json.optString("meminfo_to_stranger");
            userInfo.receive_msg_from_stranger = json.optString("receive_msg_from_stranger");
            // Data is saved before onSuccess, so listeners already see the new session values when
            // the callback runs.
            saveLoginInfo(chat_name, chat_name, userInfo, requestCode);
            // The whole reply is also stored as-is, in addition to the fields copied above.
            DaoSharedPreferences.getInstance().setUserJson(result);
            if (listener != null) {
                listener.onSuccess();
            }
            // Pending entries are cleared only after a reply parses fully. A JSONException skips
            // these removals and goes to onFailure instead.
            passwords.remove(requestCode);
            memberNames.remove(requestCode);
        } catch (JSONException e) {
            LogUtil.d(LoginRequest.class, e.getMessage());
            // Malformed JSON is reported through the normal failure path, using code 500 and the
            // localized no_content_data string.
            onFailure(App.getInstance().getString(R.string.no_content_data), 500, requestCode);
        }
    }

    private void saveLoginInfo(String token, String chatName, UserInfo userInfo, int requestCode) {
        // If the key is empty, nothing is persisted and only a log line is written. onResponse
        // still goes on to save the raw JSON and call onSuccess.
        if (TextUtils.isEmpty(token)) {
            LogUtil.d(getClass(), "token竟然为空");
        } else if (userInfo != null) {

            DaoSharedPreferences.getInstance().setMemberId(userInfo.member_id);
            DaoSharedPreferences.getInstance().setToken(userInfo.token);
            DaoSharedPreferences.getInstance().setAuth(userInfo.auth);
            DaoSharedPreferences.getInstance().setTokenCode(token);
            DaoSharedPreferences.getInstance().setUserKey(chatName);
            // The password and name come from the arrays filled in login. If no entry exists for
            // this code, SparseArray.get returns null and null is stored.
            DaoSharedPreferences.getInstance().setPassword(passwords.get(requestCode));
            DaoSharedPreferences.getInstance().setMemberName(memberNames.get(requestCode));
            // Any non-zero store value means the user has a store. For example, 2 gives true and 0
            // gives false.
            DaoSharedPreferences.getInstance().setHasStore(userInfo.strore == 0 ? false : true);
            // For nearby and the two stranger flags, only the exact string "1" means true. "0",
            // "true" or an empty string from a missing field all give false.
            DaoSharedPreferences.getInstance().setNearby(userInfo.nearby.equals("1") ? true : false);
            DaoSharedPreferences.getInstance().setMemberInfoToStranger(userInfo.meminfo_to_stranger.equals("1") ? true : false);
            DaoSharedPreferences.getInstance().setReceiveMsgFromStranger(userInfo.receive_msg_from_stranger.equals("1") ? true : false);
            App.getInstance().setUserInfo(userInfo);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
        passwords.remove(requestCode);
    }

    public interface LoginCallback {
        void onSuccess();

        void onFail(String msg, int code);
    }

}
