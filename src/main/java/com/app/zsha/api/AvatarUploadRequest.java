/*
 * Uploads avatar images with the inherited doHeadUpload and reports the server's avatar value, or
 * an error, to an AvatarUploadCallback. The reply is read as a plain JSON object, not through the
 * bean parsers that the other requests use.
 */
package com.app.zsha.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传头像
 */
public class AvatarUploadRequest extends HttpBiz {
    private AvatarUploadCallback listener;

    public AvatarUploadRequest(AvatarUploadCallback listener) {
        this.listener = listener;
    }

    public void uploadAvatar(List<String> images, String uid) {
        // The image list and uid go straight to doHeadUpload, which builds the upload itself.
        doHeadUpload("Member/Account/updateAvatar", images, uid);
    }

    @Override
    public void onResponse(String result, int requestCode) {
        JSONObject data;
        try {
            // If the reply is not valid JSON, the exception is only printed and neither onAvatar
            // nor onFail fires. If the avatar key is missing, optString passes an empty string.
            data = new JSONObject(result);

            if (listener != null) {
                listener.onAvatar(data.optString("avatar"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }


    public interface AvatarUploadCallback {
        void onAvatar(String url);

        void onFail(String errorMsg, int errorCode);
    }

}
