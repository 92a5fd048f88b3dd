/*
 * Sends a status update with a reason text for one station record and tells a listener once the
 * server answers. updateReplayStatus posts the saved key, status, id and reason; onResponse
 * reports success without reading the body, and onFailure forwards the message and code.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StationReplayStatusBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationReplayStatusBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void updateReplayStatus(String id, int status, String reason) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            // status is any int and is passed through without a check.
            jsonObject.put("status", status);
            jsonObject.put("id", id);
            // The reason text is sent under the JSON key "area", not "reason".
            jsonObject.put("area", reason);

            doOInPost("Company/MyStore/station_replay_status", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            callBackListener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess();
        void onFailure(String msg, int responseCode);
    }
}
