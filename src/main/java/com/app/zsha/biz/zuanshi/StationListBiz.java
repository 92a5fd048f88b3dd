/*
 * Requests one page of stations filtered by status, optionally narrowed by a keyword, and returns
 * the parsed page to a listener as a SettledInStatusBean. The three-argument overload delegates
 * with an empty keyword, which the four-argument version then drops from the body. Replies go
 * through the inherited parse, and failures pass through unchanged.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.bean.zuanshi.SettledInStatusBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StationListBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationListBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void getStationList(int status, int pageNun, int pageSize) {
        getStationList(status, pageNun, pageSize, "");
    }

    public void getStationList(int status, int pageNum, int pageSize, String keyWords) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("status", status);
            // TextUtils.isEmpty is true for both null and "", so either one means no keyword field
            // is sent.
            if (!TextUtils.isEmpty(keyWords)) {
                jsonObject.put("keyword", keyWords);
            }
            // pagenum and pagesize are sent as given, with no range check here.
            jsonObject.put("pagenum", pageNum);
            jsonObject.put("pagesize", pageSize);

            doOInPost("Company/MyStore/station_list", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            SettledInStatusBean settledInStatusBean = parse(response,SettledInStatusBean.class);
            callBackListener.onSuccess(settledInStatusBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess(SettledInStatusBean settledInStatusBean);
        void onFailure(String msg, int responseCode);
    }
}
