/*
 * Posts follow requests under code "1046", optionally with a level, and reports bare success or
 * failure to one listener. Both methods build the body from the stored session key, the company id
 * and a follow_ids string, and skip any of these that are empty. requestFollowWithLevel adds an
 * integer level. The reply body is never parsed, so the listener learns only whether the call went
 * through.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequest extends HttpBiz {

    private FollowListener listener;

    public FollowRequest(FollowListener listener) {
        this.listener = listener;
    }

    /**
     * 关注
     */
    public void requestFollow(String followIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            // follow_ids is passed through as one string, so the caller formats it before calling.
            if (!TextUtils.isEmpty(followIds)) {
                jsonObject.put("follow_ids", followIds);
            }
            doOAPost("1046", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 关注（带级别）
     */
    public void requestFollowWithLevel(String followIds, int level) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(followIds)) {
                jsonObject.put("follow_ids", followIds);
            }
            // level is always written, even when it is 0, because an int has no empty state; apart
            // from this field the body matches requestFollow and goes to the same code.
            jsonObject.put("level", level);
            doOAPost("1046", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // requestCode is not examined, so a reply to either follow method lands here the same way.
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

    public interface FollowListener {
        void onSuccess();

        void onFail(String msg, int errno);
    }
}
