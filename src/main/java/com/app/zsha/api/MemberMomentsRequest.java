/*
 * Asks Communication/Moments/member_momentsList for one page of a given member's moments, filtered
 * by content type, and returns a MemberMomentsListBean through a MemberMomentsCallback. The
 * request is signed with the stored user key rather than the token code.
 */
package com.app.zsha.api;

import com.app.zsha.bean.MemberMomentsListBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员查看朋友圈
 */

public class MemberMomentsRequest extends HttpBiz {
    private MemberMomentsCallback listener;

    public MemberMomentsRequest(MemberMomentsCallback listener) {
        this.listener = listener;
    }

    /**
     * @param pagenum      //当前页
     * @param pagesize     //每页的显示成数
     * @param member_id    //要访问的朋友圈ID
     */
    public void requestMemberMoments(int content_type, String member_id, int pagenum, int pagesize) {
        // pagenum comes before pagesize in this signature, the reverse of the other paged requests
        // here, so callers must pass them in this order.
        JSONObject jsonObject = new JSONObject();
        try {
            // The user key is stored by LoginRequest from the login reply's key field, the same
            // value it saves as the token code.
            jsonObject.put("key", DaoSharedPreferences.getInstance().getUserKey());
            jsonObject.put("content_type", content_type);
            jsonObject.put("member_id", member_id);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("pagenum", pagenum);
            // is_page is always 1 here, while MomentDetailRequest sends 0.
            jsonObject.put("is_page", 1);
            doOInPost("Communication/Moments/member_momentsList", jsonObject);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The whole reply is mapped onto one list bean rather than parsed with parseList.
            MemberMomentsListBean bean = parse(response, MemberMomentsListBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface MemberMomentsCallback {
        void onSuccess(MemberMomentsListBean bean);

        void onFail(String errorMsg, int errorCode);
    }
}
