/*
 * Fetches the details of one vote by id, posting the body with "1073" through doOAPost. The
 * listener receives the parsed OAVoteDetailsBean or the failure text and code.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVoteDetailsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OAVoteDetailsBiz extends HttpBiz{
    private OnCallBackListener mListener;

    public OAVoteDetailsBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    public void getVoteDetails(String id,String companyId) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            // A company id supplied by the caller takes precedence. Only when it is null or empty
            // does the stored company id fill in, and if both are empty no company_id is sent. For
            // example, getVoteDetails("9", "") sends the stored company id with id 9.
            if (!TextUtils.isEmpty(companyId)){
                object.put("company_id", companyId);
            }else {
                if(!TextUtils.isEmpty(dsp.getCompanyId())){
                    object.put("company_id", dsp.getCompanyId());
                }
            }
            if(!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            doOAPost("1073", object);
        } catch (JSONException e) {

        }
    }


    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null){
            // The response is parsed only when a listener is set.
            OAVoteDetailsBean oaVoteDetailsBean = parse(response,OAVoteDetailsBean.class);
            mListener.onSuccess(oaVoteDetailsBean);
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if (mListener != null){
            mListener.onFail(response,code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(OAVoteDetailsBean oaVoteDetailsBean);
        void onFail(String msg, int result);
    }
}
