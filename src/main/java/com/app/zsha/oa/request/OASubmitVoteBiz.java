/*
 * Casts a ballot by posting the OA key, company id, the vote subject id and the chosen option ids
 * with "1074" to doOAPost. The listener then gets plain success or the failure text and code.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OASubmitVoteBiz extends HttpBiz{

    private OnCallBackListener mListener;
    public OASubmitVoteBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * optionIds is one string sent as option_ids, so selecting several options means the caller
     * combines them before calling. Null or empty ids are skipped rather than sent as blanks.
     */
    public void submitVote(String subjectId, String optionIds) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            if(!TextUtils.isEmpty(subjectId)) {
                object.put("subject_id", subjectId);
            }
            if(!TextUtils.isEmpty(optionIds)) {
                object.put("option_ids", optionIds);
            }
            doOAPost("1074", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        // Success carries no result, and the response text is not read.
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
