/*
 * Deletes one news or announcement item by id and tells the callback whether the server accepted
 * or rejected it. deleteNews posts an optional session key and the id to api/wuye/delNews.
 * onResponse ignores the body and calls onDeleted.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 删除新闻公告
 */
public class DeleteNewsRequest extends HttpBiz {
    private DeleteNewsCallback callback;

    public DeleteNewsRequest(DeleteNewsCallback callback) {
        this.callback = callback;
    }

    public void deleteNews(String id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            // The key is added only when the stored one is non-empty.
            if (!TextUtils.isEmpty(mSpf.getKey())) {
                json.put("key", mSpf.getKey());
            }
            // id goes in unconditionally; JSONObject.put with a null value removes the name rather
            // than storing null.
            json.put("id", id);

            doOInPost("api/wuye/delNews", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            callback.onDeleted();
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface DeleteNewsCallback {
        void onDeleted();

        void onError(String errorMsg, int code);
    }
}
