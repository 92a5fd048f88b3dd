/*
 * Posts member parking-space data for a given company and, depending on a mode flag, either
 * reports completion or returns parsed parking info. addMemberCarPlaces stores the mode in
 * infoMode before sending. onResponse reads that field to choose between parsing a ParkingInfoBean
 * and calling onDone.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.CarPlaceBean;
import com.app.zsha.bean.zuanshi.ParkingInfoBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 添加会员停车位
 */
public class CarPlaceAddRequest extends HttpBiz {
    /**
     * Mode of the latest addMemberCarPlaces call: 1 means the reply is parsed as ParkingInfoBean,
     * and any other value just signals done.
     */
    public int infoMode;

    private CarPlaceAddCallback callback;

    public CarPlaceAddRequest(CarPlaceAddCallback callback) {
        this.callback = callback;
    }

    public void addMemberCarPlaces(int mode, String company_id, String id, String mobile, String manyBitsStatus,
                                   List<CarPlaceBean> list) {
        infoMode = mode;
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("company_id", company_id);
            // The same mode is sent as get_info, so the request and onResponse agree on what the
            // reply holds.
            json.put("get_info", mode);

            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }
            if (!TextUtils.isEmpty(mobile)) {
                json.put("mobile", mobile);
            }
            if (!TextUtils.isEmpty(manyBitsStatus)) {
                json.put("many_bits_status", manyBitsStatus);
            }
            // place_info is a JSON string produced by Gson, not a nested array; a null or empty
            // list omits the field altogether.
            if (list != null && list.size() > 0) {
                json.put("place_info", new Gson().toJson(list));
            }
            doOInPost("Company/MyStore/addMemberCarplaces", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            if (infoMode == 1) {
                ParkingInfoBean infoBean = parse(result, ParkingInfoBean.class);
                callback.onInfoLoaded(infoBean);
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


    public interface CarPlaceAddCallback {
        void onDone();

        void onInfoLoaded(ParkingInfoBean infoBean);

        void onError(String errorMsg, int code);
    }
}
