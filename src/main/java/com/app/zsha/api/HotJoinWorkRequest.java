/*
 * Posts one company id to the hot join-work route and returns the reply as a list of
 * HotJoinWorkBean; no member key is sent.
 */
package com.app.zsha.api;

import com.app.zsha.bean.HotJoinWorkBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 招聘的列表：一个公司的职位
 */
public class HotJoinWorkRequest extends HttpBiz {
    private HotJoinWorkCallback listener;

    public HotJoinWorkRequest(HotJoinWorkCallback listener) {
        this.listener = listener;
    }

    public void requestCompanyJobs(String companyId) {
        JSONObject data = new JSONObject();
        try {
            data.put("company_id", companyId);
        } catch (JSONException e) {
        }
        doPost(ApiUrls.CITY_NEARBY_HOT_JOINWORK, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The listener is called without a null check, so it must be set; data that is not an
        // array arrives as an empty list.
        listener.onSuccess(parseList(response, new TypeToken<List<HotJoinWorkBean>>() {
        }.getType()));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg, responseCode);
    }

    public interface HotJoinWorkCallback {
        void onSuccess(List<HotJoinWorkBean> list);

        void onFail(String errorMsg, int errorCode);
    }
}
