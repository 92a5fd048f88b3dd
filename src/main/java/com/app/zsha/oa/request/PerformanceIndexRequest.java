/*
 * Loads the achievement index for a year and mouth, one page at a time, from
 * Api/Achievements/acIndex and delivers it as a PerformanceIndexBean. It calls isShowLoading(true)
 * before posting and isShowLoading(false) first thing in both onResponse and onFailure. Each
 * request that ends in either callback therefore makes a matching false call.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceIndexBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceIndexRequest extends HttpBiz {

    private PerformanceIndexCallback listener;

    public PerformanceIndexRequest(PerformanceIndexCallback l) {
        this.listener = l;
    }

    public void requestIndex(String year, String mouth, int pageNum, int pageSize) {
        isShowLoading(true);
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            // The key is added only when non-empty, while company_id is passed to put
            // unconditionally.
            if (!TextUtils.isEmpty(daoSharedPreferences.getKey())) {
                object.put("key", daoSharedPreferences.getKey());
            }
            object.put("company_id", daoSharedPreferences.getCompanyId());
            object.put("year", year);
            object.put("mouth", mouth);
            object.put("pagenum", pageNum);
            object.put("pagesize", pageSize);
            doOInPost("Api/Achievements/acIndex", object);
        } catch (JSONException jsone) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Runs before the null check on listener, so the false call happens even when no callback
        // is registered.
        isShowLoading(false);
        if (listener != null) {
            PerformanceIndexBean indexBean = parse(response, PerformanceIndexBean.class);
            listener.onSuccess(indexBean);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        isShowLoading(false);
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceIndexCallback {
        void onSuccess(PerformanceIndexBean indexBean);

        void onError(String msg, int responseCode);
    }
}
