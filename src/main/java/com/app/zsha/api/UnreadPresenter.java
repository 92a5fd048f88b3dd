/*
 * Fetches the count of friend requests waiting: the stored key goes to the FRIEND_NEW_COUNT
 * address. The raw reply text, not a parsed number, is handed to the view.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新朋友数量: how many friend requests wait for the member.
 */
public class UnreadPresenter extends HttpBiz {
    /**
     * Used without a null check in both callbacks, so it must not be null.
     */
    private UnreadView view;

    public UnreadPresenter(UnreadView view) {
        this.view = view;
    }

    public void requestUnreadCount() {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
        } catch (JSONException e) {
        }
        // Sent even if putting the key failed.
        doPost(ApiUrls.FRIEND_NEW_COUNT, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        view.onUnreadCountSuccess(response);
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        view.onUnreadCountFailure(msg, responseCode);
    }

    public interface UnreadView {
        void onUnreadCountSuccess(String count);

        void onUnreadCountFailure(String message, int code);
    }
}
