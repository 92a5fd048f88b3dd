/*
 * Fetches a page of announcements under OA code "1051", with two ways to build the body. One uses
 * the stored company with a fixed page size and an optional department filter; the other uses a
 * company and page size given by the caller. Both land in the same onResponse, which logs the raw
 * response and parses it into an OAAnnouncementListBean for the Callback.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;
import android.util.Log;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnouncementListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementListRequest extends HttpBiz {

    private Callback listener;

    public AnnouncementListRequest(Callback listener) {
        this.listener = listener;
    }

    public void loadAnnouncements(String page, String department_ids) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            // Without a stored company id the method returns before posting, so the caller
            // receives neither onSuccess nor onError.
            if (TextUtils.isEmpty(sp.getCompanyId())) {
                return;
            }
            json.put("company_id", sp.getCompanyId());
            // Page size is fixed at 50 here and sent as a number.
            json.put("limit", 50);
            if (!TextUtils.isEmpty(page)) {
                json.put("page", page);
            }
            if (!TextUtils.isEmpty(department_ids)) {
                json.put("department_ids", department_ids);
            }
            doOAPost("1051", json);

        } catch (JSONException e) {
        }
    }

    public void loadAnnouncementsByCompany(String limit, String page, String companyID) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(companyID)) {
                json.put("company_id", companyID);
            }

            // Here limit is a string from the caller, sent as given and skipped when empty; no
            // department filter is offered.
            if (!TextUtils.isEmpty(limit)) {
                json.put("limit", limit);
            }
            if (!TextUtils.isEmpty(page)) {
                json.put("page", page);
            }
            doOAPost("1051", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The raw response is logged at info level before parsing, even when no listener is set.
        Log.i("公告详情列表", response);
        if (listener != null) {
            OAAnnouncementListBean bean = parse(response, OAAnnouncementListBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess(OAAnnouncementListBean bean);

        void onError(String msg, int responseCode);
    }
}
