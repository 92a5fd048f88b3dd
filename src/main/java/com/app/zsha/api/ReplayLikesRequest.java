/*
 * Likes or unlikes a comment on a post by posting the stored key and the comment id. A reply of
 * any content counts as success for the callback, and a failure passes on its message and code.
 */
package com.app.zsha.api;

import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论点赞、取消点赞（type 1 点赞，2 取消）
 */
public class ReplayLikesRequest extends HttpBiz {
    private ReplayLikesCallback listener;

    public ReplayLikesRequest(ReplayLikesCallback listener) {
        this.listener = listener;
    }

    public void requestReplayLikes(String replayId, int type) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put("replay_id", replayId);
        } catch (JSONException e) {
        }
        // Only type 2 unlikes; 1 and every other value add a like, e.g. type 0 posts to
        // MOMENTS_ADD_REPLAY_LIKES.
        doPost(type == 2 ? ApiUrls.MOMENTS_REMOVE_REPLAY_LIKES : ApiUrls.MOMENTS_ADD_REPLAY_LIKES, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        listener.onSuccess();
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg, responseCode);
    }

    public interface ReplayLikesCallback {
        void onSuccess();

        void onFail(String errorMsg, int errorCode);
    }
}
