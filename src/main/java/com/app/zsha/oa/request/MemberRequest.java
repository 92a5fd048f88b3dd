/*
 * Posts a member_ids string, with the stored session key and company id, under code "1047" and
 * tells one listener only whether the call succeeded; the reply body is ignored.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberRequest extends HttpBiz {

    private MemberListener listener;

    public MemberRequest(MemberListener listener) {
        this.listener = listener;
    }

    public void requestMembers(String memberIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            // An empty memberIds is left out, which leaves a body holding only the session fields.
            if (!TextUtils.isEmpty(memberIds)) {
                jsonObject.put("member_ids", memberIds);
            }
            doOAPost("1047", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The listener may be null, in which case the reply is simply dropped.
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


    public interface MemberListener {
        void onSuccess();

        void onFail(String msg, int errno);
    }
}
