/*
 * Asks the server to run its car-space Excel export for one record id of the current company and
 * signals completion through a callback. fetchToCarExcelList fills key and company_id from
 * DaoSharedPreferences and posts through doOInPost. The inherited response hooks then relay
 * success or failure.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 停车位导出excel
 */
public class CarExcelListRequest extends HttpBiz {

    private CarExcelListCallback callback;

    public CarExcelListRequest(CarExcelListCallback callback) {
        this.callback = callback;
    }

    public void fetchToCarExcelList(String id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("company_id", mSpf.getCompanyId());
            json.put("id", id);
            doOInPost("Company/MyStore/toCarExecllist", json);
        } catch (JSONException e) {

        }
    }

    /**
     * The response body is not read; success is signalled only by onLoaded being called.
     */
    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            callback.onLoaded();
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CarExcelListCallback {
        void onLoaded();

        void onError(String errorMsg, int code);
    }
}
