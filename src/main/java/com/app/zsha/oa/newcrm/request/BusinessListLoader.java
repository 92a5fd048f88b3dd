/*
 * Requests one page of a member's business records. loadBusinessList puts the stored key and every
 * filter into one body and posts it. onResponse then parses the reply into a list of
 * BusinessListByMemberInfo for the callback. The filters are passed through untouched, so the
 * caller must supply the codes the class comment lists.
 */
package com.app.zsha.oa.newcrm.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.newcrm.bean.BusinessListByMemberInfo;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A member's business records (Api/Customer/getBusinessListByMember): of a status (filter_type,
 * 0 or none for every status), the member's own (list_type 1) or those the member takes part in
 * (2), matching the keyword, ordered by a time (time_type 1 created, 2 updated) in order "desc" or
 * "asc". Pages count from 0.
 */
public class BusinessListLoader extends HttpBiz {

    private BusinessListCallback listener;

    public BusinessListLoader(BusinessListCallback listener) {
        this.listener = listener;
    }

    /**
     * member_id and company_id come from the caller, unlike the other requests here that read the
     * company id from stored preferences.
     */
    public void loadBusinessList(String filterType, String memberId, String companyId, String timeType, String order,
                                 String keyword, int listType, int page, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            // Any string argument left null drops its key from the body, so a null filterType is
            // the same as leaving the status filter out.
            json.put("filter_type", filterType);
            json.put("member_id", memberId);
            json.put("company_id", companyId);
            json.put("time_type", timeType);
            json.put("order", order);
            json.put("keyword", keyword);
            // listType, page and pageSize go out as JSON numbers and the other filters as strings.
            // Page 0 with pageSize 20 asks for the first twenty records.
            json.put("list_type", listType);
            json.put("page", page);
            json.put("limit", pageSize);
            doOInPost("Api/Customer/getBusinessListByMember", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            List<BusinessListByMemberInfo> list = parseList(response, new TypeToken<List<BusinessListByMemberInfo>>() {
            }.getType());
            listener.onSuccess(list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface BusinessListCallback {
        void onSuccess(List<BusinessListByMemberInfo> list);

        void onFail(String msg, int responseCode);
    }
}
