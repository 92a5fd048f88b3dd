/*
 * Asks Api/Achievements/getHistorytop for one page of history-top entries of the stored company
 * and hands the reply, parsed as PerformanceHistoryTopBean items, to the callback passed in. The
 * key and company id are read from DaoSharedPreferences on each call. The page number and size
 * come from the caller unchanged.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceHistoryTopBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceHistoryTopRequest extends HttpBiz {

    private PerformanceHistoryTopCallback listener;

    public PerformanceHistoryTopRequest(PerformanceHistoryTopCallback l) {
        this.listener = l;
    }

    public void requestHistoryTop(int pageNum, int pageSize) {
        JSONObject object = new JSONObject();

        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            // Both paging values are ints and go in as JSON numbers under the body names pagenum
            // and pagesize.
            object.put("pagenum", pageNum);
            object.put("pagesize", pageSize);
            doOInPost("Api/Achievements/getHistorytop", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            Type listType = new TypeToken<ArrayList<PerformanceHistoryTopBean>>() {
            }.getType();
            // parseList is given the full generic type from the anonymous TypeToken, and the
            // resulting list goes to onSuccess without further checks.
            List<PerformanceHistoryTopBean> historyTopList = parseList(response, listType);
            listener.onSuccess(historyTopList);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceHistoryTopCallback {
        void onSuccess(List<PerformanceHistoryTopBean> historyTop);

        void onError(String msg, int responseCode);
    }
}
