/*
 * Assigns a follower to a complaint or repair. The one-argument addFollowUp takes the follower
 * from the stored member id and passes it to the two-argument form, which builds key, id and
 * follow_member and posts them to addRepairs_follow. The preferences object is captured once in
 * the constructor and shared by both forms. The reply body is not read, so the listener gets only
 * success or the error.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a follow-up for a record, naming the member who follows it.
 */
public final class ComplainAndReportFollowUpBiz extends HttpBiz {
    private FollowUpCallBackListener listener;
    @Nullable
    private final DaoSharedPreferences instance;

    public ComplainAndReportFollowUpBiz(@NonNull FollowUpCallBackListener listenter) {
        super();
        this.listener = listenter;
        // The preferences are fetched once here and reused by every request this object makes.
        this.instance = DaoSharedPreferences.getInstance();
    }

    /**
     * Returns the same preferences object the requests read from, so callers see exactly the key
     * and member id that will be sent.
     */
    @Nullable
    public final DaoSharedPreferences getInstance() {
        return this.instance;
    }

    /**
     * Uses the stored member id as the follow-up member, or null when no preferences were found.
     */
    public final void addFollowUp(@NonNull String id) {
        DaoSharedPreferences preferences = this.instance;
        // For example, with a stored member id of 5, addFollowUp("9") sends id "9" and
        // follow_member "5".
        String memberId;
        if (preferences != null) {
            memberId = preferences.getMemberId();
        } else {
            memberId = null;
        }

        this.addFollowUp(id, memberId);
    }

    /**
     * id may be null. org.json then leaves the id field out of the body, just as it does for key.
     */
    public final void addFollowUp(@Nullable String id, @Nullable String follow_member) {
        JSONObject params = new JSONObject();
        try {
            DaoSharedPreferences preferences = this.instance;
            String key;
            if (preferences != null) {
                key = preferences.getKey();
            } else {
                key = null;
            }

            // org.json removes a name whose value is null, so without preferences the request
            // carries no key field at all.
            params.put("key", key);
            params.put("id", id);

            // Both null and "" fall back to the stored member id. For example, "" sends
            // getMemberId(), while "12" sends "12".
            if (follow_member != null && follow_member.length() != 0) {
                params.put("follow_member", follow_member);
            } else {
                // 未指定跟进人时取本地保存的成员 id
                preferences = this.instance;
                // The stored member id is read again here instead of being taken from the
                // one-argument form, and both paths end at the same value.
                params.put("follow_member", preferences != null ? preferences.getMemberId() : null);
            }

            this.doOInPost("Api/Wuye/addRepairs_follow", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }

    }

    @Override
    public void onResponse(@NonNull String responseBody, int requestCode) {
        if (this.listener != null) {
            // The local copy is what gets checked and called.
            FollowUpCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onSuccess();
            }
        }

    }

    @Override
    public void onFailure(@Nullable String errorMessage, int httpCode, int requestCode) {
        if (this.listener != null) {
            FollowUpCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onFailure(errorMessage, httpCode);
            }
        }

    }

    public interface FollowUpCallBackListener {
        void onSuccess();

        void onFailure(@Nullable String errorMessage, int httpCode);
    }
}
