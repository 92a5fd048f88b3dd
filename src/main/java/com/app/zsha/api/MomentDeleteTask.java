/*
 * Deletes a post: execute puts the stored user key and the post id mid into a JSON body and posts
 * it to the moments removal path. The reply text and any failure go unchanged to the listener, if
 * one was given.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除动态
 */
public class MomentDeleteTask extends HttpBiz {
    /**
     * May be null; both callbacks then do nothing.
     */
    private MomentDeleteListener listener;

    public MomentDeleteTask(MomentDeleteListener listener) {
        this.listener = listener;
    }

    public void execute(String mid) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            data.put("mid", mid);
            // Inside the try, so the request is sent only once both values are in the body.
            doOInPost("Communication/Moments/removeMoments", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface MomentDeleteListener {
        void onSuccess(String successMsg);

        void onFailure(String message, int errorType);
    }
}
