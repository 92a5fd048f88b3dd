/*
 * Loads turnover rows for the stored company. load builds a body from the stored key and company
 * id plus the year, posts it to whatever path() returns, and the reply is parsed into a list of
 * GetCreateYearListInfo for the callback. A subclass changes only path(), so the same body and
 * parsing serve the monthly query.
 */
package com.app.zsha.oa.newcrm.presenter;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.newcrm.bean.GetCreateYearListInfo;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The company's CRM turnover by year (Api/Customer/getYearTurnover), newest first; a year given
 * keeps that year alone.
 */
public class YearTurnoverPresenter extends HttpBiz {

    private Callback listener;

    public YearTurnoverPresenter(Callback listener) {
        this.listener = listener;
    }

    /**
     * Subclasses override this hook to pick another endpoint.
     */
    protected String path() {
        return "Api/Customer/getYearTurnover";
    }

    public void load(String year) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            // A null year removes the key from the body, so no single year is asked for.
            json.put("year", year);
            // The post is inside the try, so a body that fails to build sends nothing and neither
            // callback runs.
            doOInPost(path(), json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            List<GetCreateYearListInfo> list = parseList(response, new TypeToken<List<GetCreateYearListInfo>>() {
            }.getType());
            listener.onDataLoaded(list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onDataLoaded(List<GetCreateYearListInfo> data);

        void onError(String msg, int responseCode);
    }
}
