/*
 * Adds and edits log comments and reports success or failure to one listener. Adding posts log_id
 * and content under code "1049"; editing posts a comment id and content under code "1038". Both
 * include the stored session key and company id when they are present. The same callbacks serve
 * both calls and ignore requestCode, so the listener is not told which operation finished.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCommentRequest extends HttpBiz {

    private CommentListener listener;

    public LogCommentRequest(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * 增加评论
     */
    public void requestAddComment(String log_id, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(log_id)) {
                jsonObject.put("log_id", log_id);
            }
            // Empty content is dropped from the body rather than sent as an empty string.
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            doOAPost("1049", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 编辑评论
     */
    public void requestEditComment(String id, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            // id is put without an emptiness check; with org.json a null value leaves no id key in
            // the body.
            jsonObject.put("id", id);
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            doOAPost("1038", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The reply body is not read; reaching this callback is treated as success for either add
        // or edit.
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }


    /**
     * 增加评论，编辑评论
     */
    public interface CommentListener {
        void onSuccess();

        void onFail(String msg, int errno);
    }
}
