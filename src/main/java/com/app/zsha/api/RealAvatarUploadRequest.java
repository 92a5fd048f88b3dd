/*
 * Uploads the member's real head picture: the image paths go to the real-avatar address under the
 * given form field. The reply's real_avatar string is then handed to the callback.
 */
package com.app.zsha.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传真实头像
 */
public class RealAvatarUploadRequest extends HttpBiz {
    private RealAvatarUploadCallback listener;

    public RealAvatarUploadRequest(RealAvatarUploadCallback listener) {
        this.listener = listener;
    }

    public void uploadAvatar(List<String> images, String field) {
        doHeadUpload(ApiUrls.MEMBER_ACCOUNT_UPDATE_REAL_AVATAR, images, field);
    }

    @Override
    public void onResponse(String result, int requestCode) {
        try {
            // A missing real_avatar is no error here; only a reply that is not a JSON object
            // reaches the catch, reported with code 1090.
            listener.onRealAvatar(new JSONObject(result).optString("real_avatar"));
        } catch (JSONException e) {
            listener.onFail(e.getMessage(), 1090);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        listener.onFail(errorMsg, errorCode);
    }

    public interface RealAvatarUploadCallback {
        void onRealAvatar(String url);

        void onFail(String errorMsg, int errorCode);
    }
}
