/*
 * Requests the quarterly totals and parses the reply as FinancialTotalQuarterBean for one
 * listener. It builds the same body as FinancialQuarterMonthTotalBiz and posts to the same path.
 * Only the parsed bean type differs.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.oa.bean.FinancialTotalQuarterBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class FinancialQuarterTotalBiz extends HttpBiz {

    /**
     *按季度获取收支结构
     *
     * is_year 取年
     * type 财务类型
     * limit
     * page
     */
    public void getQuarterTotal(String type, String isYear, String limit, String page) {
        // The key and company id are taken from preferences and each is added only when non-empty.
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
            // The isYear string is put unconditionally, and a null value leaves the key out.
            jsonObject.put("is_year", isYear);
            // Limit and page are sent only when non-empty. Passing "" for both leaves paging to
            // the server.
            if(!TextUtils.isEmpty(limit)){
                jsonObject.put("limit", limit);
            }
            if(!TextUtils.isEmpty(page)){
                jsonObject.put("page", page);
            }

            // A JSONException aborts the request silently.
            doOInPost("/Api/Financial/getTotalByQuarter", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Parsing runs only when a listener exists, and a null bean is passed on as is.
            FinancialTotalQuarterBean recordBean = parse(response, FinancialTotalQuarterBean.class);
            listener.onSuccess(recordBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }


    private FinancialQuarterTotalListener listener;

    public FinancialQuarterTotalBiz(FinancialQuarterTotalListener listener) {
        this.listener = listener;
    }

    public interface FinancialQuarterTotalListener {
        void onSuccess(FinancialTotalQuarterBean object);

        void onFail(String msg, int code);
    }

}
