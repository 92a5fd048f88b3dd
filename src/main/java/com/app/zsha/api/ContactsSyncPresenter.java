/*
 * syncContacts may broadcast the loading state and then posts the member key to the friend-list
 * route. On success the view receives the parsed friends first and the raw data text second, so it
 * can store exactly the text that was parsed. The view must be set.
 */
package com.app.zsha.api;

import com.app.zsha.bean.CommunicationUser;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步好友列表: the member's friends from the server, as a list and as the raw JSON to store.
 */
public class ContactsSyncPresenter extends HttpBiz {
    private ContactsSyncView view;

    public ContactsSyncPresenter(ContactsSyncView view) {
        this.view = view;
    }

    public void syncContacts(boolean showLoading) {
        isShowLoading(showLoading);
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
        } catch (JSONException e) {
        }
        doPost(ApiUrls.FRIEND_LIST, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Data that is not an array gives an empty friend list, while onSyncSuccess still receives
        // that same text, which may be the empty string.
        List<CommunicationUser> friends = parseList(response, new TypeToken<List<CommunicationUser>>() {
        }.getType());
        view.onContactsLoaded(friends);
        view.onSyncSuccess(response);
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        view.onSyncFailure(msg, responseCode);
    }

    public interface ContactsSyncView {
        void onContactsLoaded(List<CommunicationUser> datas);

        void onSyncSuccess(String json);

        void onSyncFailure(String message, int code);
    }
}
