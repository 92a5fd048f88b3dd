/*
 * Loads the member's own page: loadMyIndex posts the stored key to the MY_INDEX address. The reply
 * is parsed into a MyIndexBean for the callback, and a failure hands over its message and code.
 */
package com.app.zsha.api;

import com.app.zsha.bean.MyIndexBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的: the member's own page (head pictures, gender, nickname, real-name state).
 */
public class MyIndexRequest extends HttpBiz {
    /**
     * Used without a null check in both callbacks, so it must not be null.
     */
    private MyIndexCallback listener;

    public MyIndexRequest(MyIndexCallback listener) {
        this.listener = listener;
    }

    public void loadMyIndex() {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
        } catch (JSONException e) {
        }
        // Sent even if putting the key failed, then with an empty body.
        doPost(ApiUrls.MY_INDEX, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        listener.onMyIndex(parse(response, MyIndexBean.class));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg, responseCode);
    }

    public interface MyIndexCallback {
        void onMyIndex(MyIndexBean myIndex);

        void onFail(String error, int errorCode);
    }
}
