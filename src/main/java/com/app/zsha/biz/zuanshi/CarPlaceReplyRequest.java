/*
 * Sends a reply to a parking-space application for the current company and reports the outcome
 * through a callback. replyCarPlace builds a JSON body in which every field, including the stored
 * key and company id, is added only when non-empty, then posts it. The inherited HttpBiz hooks
 * call onResponse or onFailure, which forward to the callback without reading the body.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 车位申请回复
 */
public class CarPlaceReplyRequest extends HttpBiz {
    private CarPlaceReplyCallback callback;

    public CarPlaceReplyRequest(CarPlaceReplyCallback callback) {
        this.callback = callback;
    }

    public void replyCarPlace(String place_num, String mobile, String manyBitsStatus) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing session value
            // leaves the key out of the body rather than sending it blank.
            if (!TextUtils.isEmpty(mSpf.getKey())) {
                json.put("key", mSpf.getKey());
            }
            if (!TextUtils.isEmpty(mSpf.getCompanyId())) {
                json.put("company_id", mSpf.getCompanyId());
            }
            if (!TextUtils.isEmpty(place_num)) {
                json.put("place_num", place_num);
            }
            if (!TextUtils.isEmpty(mobile)) {
                json.put("mobile", mobile);
            }
            if (!TextUtils.isEmpty(manyBitsStatus)) {
                json.put("many_bits_status", manyBitsStatus);
            }

            doOInPost("Company/MyStore/carplace_replay", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            callback.onReplied();
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CarPlaceReplyCallback {
        void onReplied();

        void onError(String errorMsg, int code);
    }
}
