/*
 * Posts the user key and a history type to the delete route. Success carries no data, so the
 * listener only learns whether the envelope code was 200, or else gets the failure message and
 * code.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除我的搜索历史
 */
public class DeleteHistoryApi extends HttpBiz {
    private DeleteHistoryCallback listener;

    public DeleteHistoryApi(DeleteHistoryCallback listener) {
        this.listener = listener;
    }

    public void request(int type) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            // type goes into the body as given, with no check of its range.
            data.put("type", type);
            doOInPost("City/Search/del_my_keywordlist", data);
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
            listener.onFail(msg, responseCode);
        }
    }

    public interface DeleteHistoryCallback {
        void onSuccess();

        void onFail(String err, int errCode);
    }
}
