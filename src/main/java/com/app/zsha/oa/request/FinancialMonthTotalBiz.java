/*
 * Requests income and expense totals grouped by month for one finance type and passes the parsed
 * FinancialTotalMonthBean to a single listener. The key and company id come from preferences and
 * are added only when non-empty.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.oa.bean.FinancialTotalMonthBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class FinancialMonthTotalBiz extends HttpBiz {

    /**
     *按月获取收支结构
     *
     * type 财务类型
     *
     */
    public void getTotalByMonth(String type,String limit,String page) {
        // Limit and page arrive as strings and are sent as JSON strings, not numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }

            jsonObject.put("type", type);
            // An empty or null limit or page is left out, so getTotalByMonth(type, "", "")
            // requests the server defaults for both.
            if(!TextUtils.isEmpty(limit)){
                jsonObject.put("limit", limit);
            }
            if(!TextUtils.isEmpty(page)){
                jsonObject.put("page", page);
            }

            // Any JSONException raised while building aborts the call silently, and no callback
            // follows.
            doOInPost("/Api/Financial/getTotalByMouth", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Parsing happens only when a listener is present. The bean is passed on without a
            // null check.
            FinancialTotalMonthBean recordBean = parse(response, FinancialTotalMonthBean.class);
            listener.onSuccess(recordBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }


    private FinancialMonthTotalListener listener;

    public FinancialMonthTotalBiz(FinancialMonthTotalListener listener) {
        this.listener = listener;
    }

    public interface FinancialMonthTotalListener {
        void onSuccess(FinancialTotalMonthBean object);

        void onFail(String msg, int code);
    }

}
