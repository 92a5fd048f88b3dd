/*
 * Asks the Communication/Moments/myFollowMoments endpoint for one page of moments from followed
 * members and passes the parsed EmptyBean to a FollowMomentsCallback. The request is signed with
 * the token code stored in DaoSharedPreferences, so it depends on a login having saved that value
 * first.
 */
package com.app.zsha.api;

import com.app.zsha.bean.EmptyBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈
 */

public class FollowMomentsRequest extends HttpBiz {
    private FollowMomentsCallback listener;

    public FollowMomentsRequest(FollowMomentsCallback listener) {
        this.listener = listener;
    }

    public void requestFollowMoments(int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            // The key comes from getTokenCode, which LoginRequest fills with setTokenCode after a
            // login.
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            doOInPost("Communication/Moments/myFollowMoments", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String params, int tag) {
        if (listener != null) {
            // The reply is mapped onto EmptyBean with the inherited parse. Callers get only the
            // fields that bean declares.
            EmptyBean bean = parse(params, EmptyBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int tag) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface FollowMomentsCallback {
        void onSuccess(EmptyBean emptyBean);

        void onFail(String errorMsg, int errorCode);
    }
}
