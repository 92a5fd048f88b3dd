/*
 * Searches the stored company's members by keyword through Api/Achievements/searchMember and
 * returns the matches as a list of PerformanceSearchBean. The keyword goes into the body as given,
 * along with the session key and company id read at call time.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceSearchBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceSearchRequest extends HttpBiz {

    private PerformanceSearchCallback listener;

    public PerformanceSearchRequest(PerformanceSearchCallback l) {
        this.listener = l;
    }

    public void searchMember(String keyword) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            // No trimming or emptiness check is done, so a blank keyword is still sent, while a
            // null one removes the field.
            object.put("keyword", keyword);
            doOInPost("Api/Achievements/searchMember", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            Type listType = new TypeToken<ArrayList<PerformanceSearchBean>>() {
            }.getType();
            // parseList receives ArrayList<PerformanceSearchBean> from the TypeToken, so each
            // element is built as a PerformanceSearchBean, and the list goes straight to
            // onSuccess.
            List<PerformanceSearchBean> manageList = parseList(response, listType);
            listener.onSuccess(manageList);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceSearchCallback {
        void onSuccess(List<PerformanceSearchBean> searchList);

        void onError(String msg, int responseCode);
    }
}
