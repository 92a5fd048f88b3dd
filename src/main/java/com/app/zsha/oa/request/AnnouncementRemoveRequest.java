/*
 * Removes an announcement under OA code "1058", sending the announcement id and an is_creator flag
 * along with the stored session key and company id.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementRemoveRequest extends HttpBiz {

    /**
     * Typed as CommentAddRequest.Callback rather than this class's own Callback, so callers pass
     * the comment-add callback interface; both declare the same onSuccess and onError methods.
     */
    private CommentAddRequest.Callback listener;

    public AnnouncementRemoveRequest(CommentAddRequest.Callback listener) {
        this.listener = listener;
    }

    public void removeAnnouncement(String id, String is_creator) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }
            // is_creator is passed through as a string and left out when empty.
            if (!TextUtils.isEmpty(is_creator)) {
                json.put("is_creator", is_creator);
            }
            doOAPost("1058", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Success carries no data; the response body is ignored.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(String msg, int responseCode);
    }
}
