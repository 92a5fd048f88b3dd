/*
 * Looks up companies that match a keyword and returns them as a ParkingCompanyBean list.
 * searchCompany posts the stored key and, when given, the keyword. onResponse parses each
 * successful reply into the list passed to onCompaniesLoaded, and failures go to onError.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.ParkingCompanyBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 搜索与关键字匹配的公司
 */
public class CompanySearchRequest extends HttpBiz {
    private CompanySearchCallback callback;

    public CompanySearchRequest(CompanySearchCallback callback) {
        this.callback = callback;
    }

    public void searchCompany(String keyword) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            // With a null or empty keyword the field is dropped, so the request carries only the
            // key.
            if (!TextUtils.isEmpty(keyword)) {
                json.put("keyword", keyword);
            }
            doOInPost("Company/MyStore/choice_company", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // A TypeToken subclass keeps the generic element type so that parseList can build
            // ParkingCompanyBean items.
            List<ParkingCompanyBean> list = parseList(result,
                    new TypeToken<ArrayList<ParkingCompanyBean>>() {
                    }.getType());
            callback.onCompaniesLoaded(list);
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CompanySearchCallback {
        void onCompaniesLoaded(List<ParkingCompanyBean> list);

        void onError(String errorMsg, int code);
    }
}
