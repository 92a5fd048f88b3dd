/*
 * Requests a company's parking-space list, with get_type selecting the kind of request, and
 * dispatches the reply to match. fetchCompanyCars records get_type in requestType, then posts key,
 * an optional company_id and get_type. onResponse parses a CarParkingListBean only when that value
 * was 1 and otherwise calls onDone.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.CarParkingListBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 公司停车位列表
 */
public class CompanyCarListRequest extends HttpBiz {
    /**
     * Copy of the last get_type sent; it is read only in onResponse.
     */
    private int requestType;

    private CompanyCarListCallback callback;

    public CompanyCarListRequest(CompanyCarListCallback callback) {
        this.callback = callback;
    }

    public void fetchCompanyCars(String company_id, int get_type) {
        requestType = get_type;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            // A null or empty company_id is left out of the body instead of being sent blank.
            if (!TextUtils.isEmpty(company_id)) {
                json.put("company_id", company_id);
            }
            json.put("get_type", get_type);
            doOInPost("Company/MyStore/companycarList", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // Example: get_type 1 leads to onCarsLoaded with the parsed bean, while get_type 2 or
            // 3 leads to onDone and the body is discarded.
            if (requestType == 1) {
                CarParkingListBean listBean = parse(result, CarParkingListBean.class);
                callback.onCarsLoaded(listBean);
            } else {
                callback.onDone();
            }
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CompanyCarListCallback {
        void onCarsLoaded(CarParkingListBean listBean);

        void onDone();

        void onError(String errorMsg, int code);
    }
}
