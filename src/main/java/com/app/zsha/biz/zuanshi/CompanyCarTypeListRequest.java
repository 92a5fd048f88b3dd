/*
 * Fetches a company's parking-space list with get_type pinned to 3 and hands back a parsed
 * CarParkingListBean on success. It hits the same endpoint as CompanyCarListRequest but keeps no
 * mode field, so onResponse parses every reply. As a result, get_type 3 here yields a bean, where
 * CompanyCarListRequest would only call onDone.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 公司停车位列表（get_type 固定为 3）
 */
public class CompanyCarTypeListRequest extends HttpBiz {
    private CompanyCarTypeListCallback callback;

    public CompanyCarTypeListRequest(CompanyCarTypeListCallback callback) {
        this.callback = callback;
    }

    public void fetchAllCompanyCars(String company_id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            // A null or empty company_id omits the field.
            if (!TextUtils.isEmpty(company_id)) {
                json.put("company_id", company_id);
            }

            json.put("get_type", 3);
            doOInPost("Company/MyStore/companycarList", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // Parsing happens on every success, whatever the reply holds.
            CarParkingListBean listBean = parse(result, CarParkingListBean.class);
            callback.onCarsLoaded(listBean);
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CompanyCarTypeListCallback {
        void onCarsLoaded(CarParkingListBean listBean);

        void onError(String errorMsg, int code);
    }
}
