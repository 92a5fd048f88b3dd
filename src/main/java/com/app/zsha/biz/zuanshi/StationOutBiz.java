/*
 * Sends a station_out request for one station id within a company and tells a listener whether it
 * came back. stationOut posts the saved key with both ids; onResponse reports success without
 * reading the reply body, and onFailure forwards the message and code.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StationOutBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationOutBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    /**
     * The order is companyId then id, the reverse of StationInfoBiz.getStationInfo, so swapping
     * them at a call site silently sends the wrong values.
     */
    public void stationOut(String companyId, String id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("company_id", companyId);
            jsonObject.put("id", id);

            doOInPost("Company/MyStore/station_out", jsonObject);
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
