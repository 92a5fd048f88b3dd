/*
 * Fetches a page of income and expense records filtered by year, month, type and category, and
 * passes the parsed FinancialRecordBean to a single listener. The key and company id are added
 * from preferences only when non-empty, while every filter is put as given.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.oa.bean.FinancialRecordBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class FinancialRecordListBiz extends HttpBiz {

    /**
     *收支记录列表
     *
     * yearId 记录年份ID
     * monthId 记录月份ID
     * type 记录类型
     * categoryId 分类ID
     * limit
     * page
     */
    public void getRecordList(String yearId, String monthId, String type, String categoryId, String limit, String page) {
        // All six filters are put without checks. A null value drops its key, because
        // JSONObject.put with null removes the name, while an empty string is sent as "".
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }

            jsonObject.put("year_id", yearId);
            // The month id is sent under the key "mouth_id", spelled as the server receives it.
            jsonObject.put("mouth_id",monthId);
            jsonObject.put("type", type);
            jsonObject.put("category_id", categoryId);
            // Limit and page go out as strings, unlike the int paging of ApproveListBiz.
            jsonObject.put("limit", limit);
            jsonObject.put("page", page);

            // A JSONException while building aborts the request with no callback.
            doOInPost("/Api/Financial/getFinancialRecordList", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Parsing runs only when a listener is set, and the bean is handed on unchecked.
            FinancialRecordBean recordBean = parse(response, FinancialRecordBean.class);
            listener.onSuccess(recordBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {

    }


    private FinancialRecordListListener listener;

    public FinancialRecordListBiz(FinancialRecordListListener listener) {
        this.listener = listener;
    }

    public interface FinancialRecordListListener {
        void onSuccess(FinancialRecordBean object);

        void onFail(String msg, int code);
    }

}
