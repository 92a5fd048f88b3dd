/*
 * Sends one device's sort position to the server as a JSON POST and reports the outcome to a
 * callback supplied at construction. setDeviceSort builds the body from the serial (added only
 * when non-empty), the sort value and the current token, then posts it. HttpBiz later calls
 * onResponse or onFailure, and each forwards to the listener when one was given.
 */
package com.app.zsha.activity;

import android.text.TextUtils;

import com.app.library.utils.LogUtil;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.api.JsonRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSortRequest extends HttpBiz {

    private SortCallback listener;

    public DeviceSortRequest(SortCallback listener) {
        this.listener = listener;
    }

    public void setDeviceSort(String deviceSerial, int srot) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(deviceSerial)) {
                json.put("deviceserial", deviceSerial);
            }
            json.put("sort", srot);
            json.put("key", getCurrentTokenCode());

        } catch (JSONException e) {
            LogUtil.d(JsonRequestHelper.class, e.getMessage());
        }
        doOInPost("YSY/MemberLapp/Device_set_sort", json);
    }

    @Override
    public void onResponse(String response, int tag) {
        // Any response counts as success; the body is not inspected.
        if (listener != null) {
            listener.onCodeNumSuccess();
        }
    }

    @Override
    public void onFailure(String errorResponse, int statusCode, int tag) {
        if (listener != null) {
            listener.onCodeNumFail(errorResponse, statusCode);
        }
    }

    public interface SortCallback {
        void onCodeNumSuccess();

        void onCodeNumFail(String error, int errorNum);
    }

}
