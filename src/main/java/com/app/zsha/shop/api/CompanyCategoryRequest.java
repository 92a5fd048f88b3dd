/*
 * execute posts only the stored login key to the category endpoint. onResponse turns the reply
 * into a list of CompanyCategoryBean and hands it to the callback, and failures pass on the
 * message and code.
 */
package com.app.zsha.shop.api;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.shop.bean.CompanyCategoryBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司类别: the categories a company can be created in.
 */
public class CompanyCategoryRequest extends HttpBiz {
    private CompanyCategoryCallback listener;

    public CompanyCategoryRequest(CompanyCategoryCallback listener) {
        this.listener = listener;
    }

    public void execute() {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
        } catch (JSONException e) {
        }
        doPost(ApiUrls.COMPANY_CLASS, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The anonymous TypeToken subclass keeps the generic type List<CompanyCategoryBean>, which
        // erasure would otherwise lose, for the parser.
        listener.onSuccess(HttpBiz.<CompanyCategoryBean>parseList(response, new TypeToken<List<CompanyCategoryBean>>() {
        }.getType()));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        // The request code is not read.
        listener.onFailure(msg, responseCode);
    }

    public interface CompanyCategoryCallback {
        void onSuccess(List<CompanyCategoryBean> list);

        void onFailure(String error, int errorCode);
    }
}
