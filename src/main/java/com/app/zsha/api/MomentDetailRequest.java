/*
 * Asks Home/Member/momentDetail_new for the details of one moment and returns a
 * MomentDetailNewBean through a MomentDetailCallback. Only the moment id and a paging flag are
 * sent, with no stored key.
 */
package com.app.zsha.api;

import com.app.zsha.bean.MomentDetailNewBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈动态详情
 */

public class MomentDetailRequest extends HttpBiz {
    private MomentDetailCallback listener;

    public MomentDetailRequest(MomentDetailCallback listener) {
        this.listener = listener;
    }

    public void requestMomentDetail(String mid) {
        JSONObject data = new JSONObject();
        try {
            data.put("mid", mid);
            // is_page is always 0 here, while MemberMomentsRequest sends 1.
            data.put("is_page", 0);
            doOInPost("Home/Member/momentDetail_new", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String params, int tag) {
        if (listener != null) {
            // The reply is mapped onto a single detail bean with the inherited parse.
            MomentDetailNewBean bean = parse(params, MomentDetailNewBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int tag) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface MomentDetailCallback {
        void onSuccess(MomentDetailNewBean bean);

        void onFail(String errorMsg, int errorCode);
    }
}
