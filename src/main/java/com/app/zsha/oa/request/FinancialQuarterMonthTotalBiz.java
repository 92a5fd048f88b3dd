/*
 * Requests totals by quarter for a finance type and year flag, then parses the reply as
 * FinancialTotalMonthBean for its listener. It posts to the same path as FinancialQuarterTotalBiz
 * and differs only in the bean type it parses into.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.oa.bean.FinancialTotalMonthBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class FinancialQuarterMonthTotalBiz extends HttpBiz {

    /**
     *按季度获取收支结构
     *
     * type 财务类型
     *
     */
    public void getTotalByQuarter(String type, String isYear, String limit, String page) {
        // Key and company id are added only when non-empty in preferences. The type and is_year
        // values are always put.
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
            // A null isYear removes the key, because JSONObject.put with null deletes the name,
            // while an empty string is sent as is.
            jsonObject.put("is_year", isYear);
            // Empty or null limit and page are omitted, as in the month request.
            if(!TextUtils.isEmpty(limit)){
                jsonObject.put("limit", limit);
            }
            if(!TextUtils.isEmpty(page)){
                jsonObject.put("page", page);
            }

            // A JSONException while building aborts the call with no callback.
            doOInPost("/Api/Financial/getTotalByQuarter", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The reply is read into the month bean, so its shape must match
            // FinancialTotalMonthBean even though the request is quarterly.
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


    private FinancialQuarterMonthTotalListener listener;

    public FinancialQuarterMonthTotalBiz(FinancialQuarterMonthTotalListener listener) {
        this.listener = listener;
    }

    public interface FinancialQuarterMonthTotalListener {
        void onSuccess(FinancialTotalMonthBean object);

        void onFail(String msg, int code);
    }

}
