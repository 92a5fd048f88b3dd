/*
 * Posts a new comment on a notice under OA code "1055", sending the stored session key and company
 * id with the notice id, comment text and introducer id. The Callback learns only success or
 * failure. AnnouncementRemoveRequest also uses this Callback type for its listener.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAddRequest extends HttpBiz {

    private Callback listener;

    public CommentAddRequest(Callback listener) {
        this.listener = listener;
    }

    public void addComment(String notice_id, String content, String introducer_id) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(notice_id)) {
                json.put("notice_id", notice_id);
            }
            // Empty content is left out rather than sent as an empty string.
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            // introducer_id is sent under the key "id", while the notice id goes under
            // "notice_id".
            if (!TextUtils.isEmpty(introducer_id)) {
                json.put("id", introducer_id);
            }

            doOAPost("1055", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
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
