/*
 * execute packs the stored key and the new company's number, name, fee flag, category id, address
 * and coordinates into one JSON body. It posts that body to the create-company endpoint. The
 * callback hears only success, with the reply not read, or the failure message and code.
 */
package com.app.zsha.shop.api;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建公司
 */
public class CreateCompanyRequest extends HttpBiz {
    private CreateCompanyCallback listener;

    public CreateCompanyRequest(CreateCompanyCallback listener) {
        this.listener = listener;
    }

    /**
     * isFee is "0" for a free company; classId is the category's id.
     */
    public void execute(String num, String name, String isFee, String classId, String address, double lat, double lng) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put("num", num);
            data.put("name", name);
            data.put("is_fee", isFee);
            data.put("class_id", classId);
            data.put("address", address);
            // The coordinates go in as JSON numbers, while every other field is sent as a string.
            data.put("lat", lat);
            data.put("lng", lng);
        } catch (JSONException e) {
        }
        doPost(ApiUrls.COMPANY_MY_STORE_CREATE_COMPANY, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        listener.onSuccess();
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFailure(msg, responseCode);
    }

    public interface CreateCompanyCallback {
        void onSuccess();

        void onFailure(String error, int errorCode);
    }
}
