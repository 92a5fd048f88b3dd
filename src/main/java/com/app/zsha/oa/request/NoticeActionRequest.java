/*
 * Runs a notice management action whose endpoint the caller chooses through actionUrl. The body
 * carries the session key, company id, an id and a string of notice ids, each added only when
 * non-empty. The callback learns only success or failure, since onResponse ignores the response
 * body.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActionRequest extends HttpBiz {

    private NoticeActionCallback listener;

    public NoticeActionRequest(NoticeActionCallback listener) {
        this.listener = listener;
    }

    /**
     * 公告管理
     */
    public void submitNoticeAction(String id, String noticeIds, String actionUrl) {
        // Without an action URL, the method returns before building anything, so neither callback
        // fires for that call.
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }

        JSONObject json = new JSONObject();

        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(share.getCompanyId())) {
                json.put("company_id", share.getCompanyId());
            }
            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }
            if (!TextUtils.isEmpty(noticeIds)) {
                json.put("notice_ids", noticeIds);
            }
            // The same body shape is posted to whatever action code the caller passed, so one
            // request class serves several notice operations.
            doOAPost(actionUrl, json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface NoticeActionCallback {
        void onSuccess();

        void onFail(String errorMsg, int errorCode);
    }

}
