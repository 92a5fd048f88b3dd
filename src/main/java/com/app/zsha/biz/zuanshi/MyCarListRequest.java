/*
 * Queries the current member's parking spaces using several optional filters. Depending on
 * get_type, it either returns a parsed CarParkingMineBean or just signals completion. fetchMyCars
 * saves get_type in requestType, then posts key and company_id from DaoSharedPreferences along
 * with the non-empty filters. onResponse checks requestType to pick the callback.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.CarParkingMineBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 会员停车位列表
 */
public class MyCarListRequest extends HttpBiz {
    /**
     * Last get_type sent: 1 selects parsing in onResponse, and every other value selects onDone.
     */
    private int requestType;

    private MyCarListCallback callback;

    public MyCarListRequest(MyCarListCallback callback) {
        this.callback = callback;
    }

    public void fetchMyCars(String memberId, int get_type, String carNum, String phone, String id) {
        requestType = get_type;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("company_id", mSpf.getCompanyId());
            // Each optional argument is added only when non-empty, and carNum is sent under the
            // name carno.
            if (!TextUtils.isEmpty(memberId)) {
                json.put("member_id", memberId);
            }
            json.put("get_type", get_type);
            if (!TextUtils.isEmpty(carNum)) {
                json.put("carno", carNum);
            }
            if (!TextUtils.isEmpty(phone)) {
                json.put("phone", phone);
            }
            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }

            doOInPost("Company/MyStore/mycarList", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // Example: fetchMyCars(null, 1, "", null, null) sends key, company_id and get_type 1,
            // and the reply reaches onMyCarsLoaded.
            if (requestType == 1) {
                CarParkingMineBean mineBean = parse(result, CarParkingMineBean.class);
                callback.onMyCarsLoaded(mineBean);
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

    public interface MyCarListCallback {
        void onMyCarsLoaded(CarParkingMineBean mineBean);

        void onDone();

        void onError(String errorMsg, int code);
    }
}
