/*
 * Retrieves the achievement management list for the stored company and a chosen year and mouth
 * from Api/Achievements/getAcmanage, then passes it on as PerformanceManageBean items. There is no
 * paging, so one call delivers whatever list the reply holds. Errors reach the callback with the
 * raw message and code.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceManageBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceManageRequest extends HttpBiz {

    private PerformanceManageCallback listener;

    public PerformanceManageRequest(PerformanceManageCallback l) {
        this.listener = l;
    }

    public void requestManage(String year, String mouth) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            // year and mouth are put as the caller's strings without checks; a null value makes
            // JSONObject.put drop that field from the body.
            object.put("year", year);
            object.put("mouth", mouth);
            doOInPost("Api/Achievements/getAcmanage", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Without the TypeToken's generic type, parseList would have no way to know it should
            // build PerformanceManageBean elements.
            Type listType = new TypeToken<ArrayList<PerformanceManageBean>>() {
            }.getType();
            List<PerformanceManageBean> manageList = parseList(response, listType);
            listener.onSuccess(manageList);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceManageCallback {
        void onSuccess(List<PerformanceManageBean> manageList);

        void onError(String msg, int responseCode);
    }
}
