/*
 * Submits a member selection by posting the OA key, company id and a member_ids string with "1070"
 * to doOAPost. The listener hears only a data-less success or the failure text and code.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OASubmitMembersBiz extends HttpBiz{
    private OnCallBackListener mListener;

    public OASubmitMembersBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * memberIds is passed through unchanged, so the caller must join several ids into one string.
     * A null or empty value leaves member_ids out of the body.
     */
    public void submitMembers(String memberIds) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            if(!TextUtils.isEmpty(memberIds)) {
                object.put("member_ids", memberIds);
            }

            doOAPost("1070", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if(mListener!=null){
            mListener.onSuccess();
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if(mListener!=null){
            mListener.onFail(response, code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess();
        void onFail(String msg, int result);
    }
}
