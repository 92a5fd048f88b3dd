/*
 * Writes the company's achievement root settings through Api/Achievements/setAcroot. setAcroot
 * sends the full score configuration, while setAcrootById posts only a set_id to the same
 * endpoint; both add the stored key and company id. The reply is not parsed and reaches
 * AcrootCallback as raw text.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceRootSetRequest extends HttpBiz {

    private AcrootCallback listener;

    public PerformanceRootSetRequest(AcrootCallback l) {
        this.listener = l;
    }

    /**
     * The score arguments are strings and go into the body as strings; only type is an int and is
     * sent as a JSON number.
     */
    public void setAcroot(String full_marks, String base_score, String s_score, String a_score,
                          String b_score, String c_score, String d_score, int type,
                          String exempt_member) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            object.put("full_marks", full_marks);
            object.put("base_score", base_score);
            object.put("s_score", s_score);
            object.put("a_score", a_score);
            object.put("b_score", b_score);
            object.put("c_score", c_score);
            object.put("d_score", d_score);
            object.put("type", type);
            // Left out when null or empty, so the body has no exempt_member field at all rather
            // than a blank one.
            if (!TextUtils.isEmpty(exempt_member)) {
                object.put("exempt_member", exempt_member);
            }
            doOInPost("Api/Achievements/setAcroot", object);
        } catch (JSONException e) {

        }
    }

    /**
     * Uses the same endpoint as setAcroot, but the body carries only key, company_id and set_id,
     * with none of the score fields.
     */
    public void setAcrootById(String set_id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            object.put("set_id", set_id);
            doOInPost("Api/Achievements/setAcroot", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Callers receive the unparsed reply and must read any status from the string themselves.
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface AcrootCallback {
        void onSuccess(String response);

        void onError(String msg, int responseCode);
    }
}
