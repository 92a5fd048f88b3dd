/*
 * Loads one announcement's details under OA code "1053" and hands the parsed
 * OAAnnouncementDetailsBean to the Callback. The request carries the stored session key, a company
 * id and the announcement id.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnouncementDetailsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementDetailRequest extends HttpBiz {

    private Callback listener;

    public AnnouncementDetailRequest(Callback listener) {
        this.listener = listener;
    }

    public void loadAnnouncementDetail(String id, String company_id) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }

            // A company id passed by the caller wins. Only when it is empty does the stored
            // company id fill in, so details can be fetched for a company other than the current
            // one.
            if (!TextUtils.isEmpty(company_id)) {
                json.put("company_id", company_id);
            } else {
                if (!TextUtils.isEmpty(sp.getCompanyId())) {
                    json.put("company_id", sp.getCompanyId());
                }
            }

            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }

            doOAPost("1053", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Parsing happens only when a listener exists, through the inherited parse into
            // OAAnnouncementDetailsBean.
            OAAnnouncementDetailsBean bean = parse(response, OAAnnouncementDetailsBean.class);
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
        void onSuccess(OAAnnouncementDetailsBean bean);

        void onError(String msg, int responseCode);
    }
}
