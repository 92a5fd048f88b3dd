/*
 * Searches the current company's parking spaces by a keyword and returns the matches as a list.
 * searchCompanyCars posts key, company_id from DaoSharedPreferences and the keyword. onResponse
 * parses every reply as a CarParkingSearchBean list before handing it to the callback, and
 * failures go to onError.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.CarParkingSearchBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 停车位搜索
 */
public class CompanyCarSearchRequest extends HttpBiz {
    private CompanyCarSearchCallback callback;

    public CompanyCarSearchRequest(CompanyCarSearchCallback callback) {
        this.callback = callback;
    }

    /**
     * carNum is sent as keyword without an empty check, so an empty search is still posted.
     */
    public void searchCompanyCars(String carNum) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("company_id", mSpf.getCompanyId());
            json.put("keyword", carNum);
            doOInPost("Company/MyStore/companycarSearch", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // The anonymous TypeToken subclass captures ArrayList<CarParkingSearchBean> so that
            // parseList knows the element type.
            List<CarParkingSearchBean> list = parseList(result,
                    new TypeToken<ArrayList<CarParkingSearchBean>>() {
                    }.getType());
            callback.onSearchResults(list);
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CompanyCarSearchCallback {
        void onSearchResults(List<CarParkingSearchBean> list);

        void onError(String errorMsg, int code);
    }
}
