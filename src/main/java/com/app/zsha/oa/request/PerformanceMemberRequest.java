/*
 * Fetches one page of a single member's achievement data for a year and mouth from
 * Api/Achievements/getMemberac and delivers it as a PerformanceMemberBean. Unlike the detail
 * request, member_id has no fallback: the caller's value is sent as given, together with the
 * stored key and company id.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.PerformanceMemberBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceMemberRequest extends HttpBiz {

    private PerformanceMemberCallback listener;

    public PerformanceMemberRequest(PerformanceMemberCallback l) {
        this.listener = l;
    }

    public void requestMember(String member_id, String year, String mouth, int pageNum,
                              int pageSize) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            object.put("key", daoSharedPreferences.getKey());
            object.put("company_id", daoSharedPreferences.getCompanyId());
            // A null member_id removes the field from the body, since JSONObject.put with a null
            // value drops that name.
            object.put("member_id", member_id);
            object.put("year", year);
            object.put("mouth", mouth);
            object.put("pagenum", pageNum);
            object.put("pagesize", pageSize);
            doOInPost("Api/Achievements/getMemberac", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The whole reply is parsed as one object rather than a list, even though the request
            // carries paging values.
            PerformanceMemberBean memberBean = parse(response, PerformanceMemberBean.class);
            listener.onSuccess(memberBean);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface PerformanceMemberCallback {
        void onSuccess(PerformanceMemberBean memberBean);

        void onError(String msg, int responseCode);
    }
}
