/*
 * Sends the current company's parking spaces to the server and reports the outcome through a
 * callback. addCompanyCarPlaces builds a JSON body from the stored session key and company id plus
 * the caller's text. It posts that body through the inherited HttpBiz machinery, which later calls
 * onResponse or onFailure, and those forward to the callback.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 添加公司停车位
 */
public class AddCompanyCarPlacesRequest extends HttpBiz {
    private AddCompanyCarPlacesCallback callback;

    public AddCompanyCarPlacesRequest(AddCompanyCarPlacesCallback callback) {
        this.callback = callback;
    }

    /**
     * car_places is put exactly as given and is added even when empty, so the caller must format
     * it.
     */
    public void addCompanyCarPlaces(String car_places) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("company_id", mSpf.getCompanyId());
            json.put("car_places", car_places);
            doOInPost("Company/MyStore/addCompanyCarplaces", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            callback.onAdded();
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface AddCompanyCarPlacesCallback {
        void onAdded();

        void onError(String errorMsg, int code);
    }
}
