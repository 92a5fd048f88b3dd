/*
 * Loads the stored details of one station in a company and delivers them to a listener as a
 * MyStoryStationBean. getStationInfo posts to the same path that StationInfoEditBiz uses for
 * saving, differing in the get_info value. Replies are parsed with the inherited parse, and
 * failures are passed through unchanged.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StationInfoBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationInfoBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void getStationInfo(String id, String companyId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("company_id", companyId);
            jsonObject.put("id", id);
            // get_info is 1 here, while StationInfoEditBiz posts 2 to the same path along with the
            // edited fields, so this value is what separates the two requests.
            jsonObject.put("get_info", 1);

            doOInPost("Company/MyStore/station_info_edit", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            MyStoryStationBean myStoryStationBean = parse(response,MyStoryStationBean.class);
            callBackListener.onSuccess(myStoryStationBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess(MyStoryStationBean myStoryStationBean);
        void onFailure(String msg, int responseCode);
    }
}
