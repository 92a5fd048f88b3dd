/*
 * The two saveBusinessCard overloads pick the endpoint, edit when an id is given and create when
 * not. Both share save, which posts the stored key, the email and the two descriptions. The view
 * hears only success, with the reply body not read, or the failure message and code.
 */
package com.app.zsha.setting.presenter;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存名片: edits the member's card by its id, or creates it.
 */
public class SaveBusinessCardPresenter extends HttpBiz {
    private SaveBusinessCardView view;

    public SaveBusinessCardPresenter(SaveBusinessCardView view) {
        this.view = view;
    }

    public void saveBusinessCard(String id, String email, String description, String rcDescription) {
        save(ApiUrls.MEMBER_EDIT_MEMCARD, id, email, description, rcDescription);
    }

    public void saveBusinessCard(String email, String description, String rcDescription) {
        // A null id here makes putOpt below leave the id key out of the body.
        save(ApiUrls.MEMBER_CREATE_MEMCARD, null, email, description, rcDescription);
    }

    private void save(String path, String id, String email, String description, String rcDescription) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            // putOpt adds the key only for a non-null id, unlike the put calls that follow.
            data.putOpt("id", id);
            data.put("email", email);
            data.put("description", description);
            data.put("rc_description", rcDescription);
        } catch (JSONException e) {
        }
        doPost(path, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        view.onSuccess();
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        view.onFail(msg, responseCode);
    }

    public interface SaveBusinessCardView {
        void onSuccess();

        void onFail(String error, int errorCode);
    }
}
