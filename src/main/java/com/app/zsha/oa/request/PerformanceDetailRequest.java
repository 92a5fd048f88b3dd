/*
 * Requests one member's achievement info for a given year and mouth from
 * Api/Achievements/getMemberacinfo and delivers the reply parsed as a PerformanceDetailBean. Blank
 * company or member ids fall back to values kept in DaoSharedPreferences. A caller can therefore
 * pass empty strings and get the stored member of the stored company.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceDetailRequest extends HttpBiz {

    private PerformanceDetailCallback listener;

    public PerformanceDetailRequest(PerformanceDetailCallback l) {
        this.listener = l;
    }

    /**
     * Passes "" as company_id, which the four-argument overload replaces with the stored company
     * id.
     */
    public void requestMemberAcInfo(String member_id, String year, String mouth) {
        requestMemberAcInfo(member_id, year, mouth, "");
    }

    public void requestMemberAcInfo(String member_id, String year, String mouth,
                                    String company_id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            // TextUtils.isEmpty is true for both null and "", so either one selects the stored
            // value instead of the argument.
            if (TextUtils.isEmpty(company_id)) {
                object.put("company_id", daoSharedPreferences.getCompanyId());
            } else {
                object.put("company_id", company_id);
            }
            if (TextUtils.isEmpty(member_id)) {
                // For example, requestMemberAcInfo(null, y, m) sends the stored company id
                // together with getMemberInfo().member_id, while a non-empty member_id overrides
                // only that field.
                object.put("member_id", daoSharedPreferences.getMemberInfo().member_id);
            } else {
                object.put("member_id", member_id);
            }
            object.put("year", year);
            object.put("mouth", mouth);
            doOInPost("Api/Achievements/getMemberacinfo", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            PerformanceDetailBean detailBean = parse(response, PerformanceDetailBean.class);
            listener.onSuccess(detailBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface PerformanceDetailCallback {
        void onSuccess(PerformanceDetailBean detailBean);

        void onError(String msg, int responseCode);
    }
}
