/*
 * Changes a task's status by posting the OA key, company id, the task id under the id field and
 * the new status with "1077" to doOAPost. Only success or the failure text and code reach the
 * listener.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态变更
 */

public class OAUpdateStatusBiz extends HttpBiz {
    private OnCallBackListener mListener;

    public OAUpdateStatusBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * Both arguments are strings and pass through unchanged. An empty taskId or status drops that
     * field, and the request is still sent without it.
     */
    public void updateStatus(String taskId, String status) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if (!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            if (!TextUtils.isEmpty(taskId)) {
                object.put("id", taskId);
            }
            if (!TextUtils.isEmpty(status)) {
                object.put("status", status);
            }
            doOAPost("1077", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if (mListener != null) {
            mListener.onFail(response, code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess();

        void onFail(String msg, int result);
    }
}
