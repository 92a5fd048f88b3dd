/*
 * Requests one page of history averages for the stored company from
 * Api/Achievements/getHistoryaverage. It passes the reply, parsed as a list of
 * PerformanceAverageBean, to the callback given at construction. Paging is driven entirely by the
 * caller: pageNum and pageSize go into the body as given, with no defaults or checks.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceAverageBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceHistoryAverageRequest extends HttpBiz {

    private PerformanceAverageCallback listener;

    public PerformanceHistoryAverageRequest(PerformanceAverageCallback l) {
        this.listener = l;
    }

    public void requestHistoryAverage(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            // These are sent as JSON numbers, not strings, because the int overload of put is
            // used.
            object.put("pagenum", pageNum);
            object.put("pagesize", pageSize);
            doOInPost("Api/Achievements/getHistoryaverage", object);
        } catch (JSONException e) {

        }

    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The TypeToken captures ArrayList<PerformanceAverageBean> so that parseList gets the
            // element type, which a class literal would lose to erasure.
            Type listType = new TypeToken<ArrayList<PerformanceAverageBean>>() {
            }.getType();
            List<PerformanceAverageBean> averageList = parseList(response, listType);
            listener.onSuccess(averageList);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceAverageCallback {
        void onSuccess(List<PerformanceAverageBean> averageList);

        void onError(String msg, int responseCode);
    }
}
