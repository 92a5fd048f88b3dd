/*
 * Queries the station check status of one company and returns the parsed result to a listener.
 * getStationCheckStatus posts the saved key with the company id; onResponse turns the raw reply
 * into a MyStoreStationCheckStatusBean through the inherited parse, and onFailure forwards the
 * error text and code unchanged.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.bean.zuanshi.MyStoreStationCheckStatusBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StationCheckStatusBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationCheckStatusBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void getStationCheckStatus(String companyId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("company_id", companyId);

            doOInPost("Company/MyStore/station_check_status", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            // The parsed bean goes to onSuccess with no null check, so the listener must cope with
            // whatever parse returns.
            MyStoreStationCheckStatusBean myStoryStationBean = parse(response,MyStoreStationCheckStatusBean.class);
            callBackListener.onSuccess(myStoryStationBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess(MyStoreStationCheckStatusBean statusBean);
        void onFailure(String msg, int responseCode);
    }
}
