/*
 * Loads the list of parking-space application replies and updates the status of one reply, both
 * through the same instance. Each public method sets requestType before posting. onResponse uses
 * it to choose between parsing a ParkingApplyListBean list and a plain status-updated signal, and
 * failures from either call go to onError.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.ParkingApplyListBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 车位申请回复列表
 */
public class CarPlaceReplyListRequest extends HttpBiz {
    /**
     * Set to 1 by fetchCarPlaceReplyList and to 2 by updateReplyStatus; it is zero before any
     * call, and onResponse treats zero like 2.
     */
    private int requestType;

    private CarPlaceReplyListCallback callback;

    public CarPlaceReplyListRequest(CarPlaceReplyListCallback callback) {
        this.callback = callback;
    }

    public void fetchCarPlaceReplyList() {
        requestType = 1;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            doOInPost("Company/MyStore/carplace_replay_list", json);
        } catch (JSONException e) {

        }
    }

    /**
     * status is sent as a number, and the server decides its meaning.
     */
    public void updateReplyStatus(String id, int status) {
        requestType = 2;
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            json.put("key", mSpf.getKey());
            json.put("id", id);
            json.put("status", status);
            doOInPost("Company/MyStore/carplace_replay_status", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            if (requestType == 1) {
                // parseList gets an anonymous TypeToken subclass so that Gson keeps the ArrayList
                // element type at runtime.
                List<ParkingApplyListBean> list = parseList(result,
                        new TypeToken<ArrayList<ParkingApplyListBean>>() {
                        }.getType());
                callback.onListLoaded(list);
            } else {
                callback.onStatusUpdated();
            }
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface CarPlaceReplyListCallback {
        void onListLoaded(List<ParkingApplyListBean> list);

        void onStatusUpdated();

        void onError(String errorMsg, int code);
    }
}
