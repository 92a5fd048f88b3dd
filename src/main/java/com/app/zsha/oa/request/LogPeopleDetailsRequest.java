/*
 * Requests the details of one log under code "1041" and hands the reply, parsed as a single
 * OALogPeopleDetailsBean, to one listener. Unlike the similar requests above, the caller can pass
 * a company id that takes precedence over the stored one.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OALogPeopleDetailsBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPeopleDetailsRequest extends HttpBiz {

    private LogPeopleDetailsListener listener;

    public LogPeopleDetailsRequest(LogPeopleDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * 查看（日志详情）
     */
    public void requestPeopleDetails(String id, String type, String memberIds, String companyId) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            // A non-empty companyId argument wins. The stored company id is used only when the
            // argument is empty, and if both are empty no company_id is sent.
            if (!TextUtils.isEmpty(companyId)) {
                jsonObject.put("company_id", companyId);
            } else if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(id)) {
                jsonObject.put("id", id);
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            // type and memberIds are forwarded as the strings given, and each one that is empty is
            // left out.
            if (!TextUtils.isEmpty(memberIds)) {
                jsonObject.put("member_ids", memberIds);
            }
            doOAPost("1041", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (null != listener) {
            // The inherited parse helper maps the whole body onto the bean class.
            OALogPeopleDetailsBean oaLogPeopleDetailsBean = parse(response, OALogPeopleDetailsBean.class);
            listener.onSuccess(oaLogPeopleDetailsBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface LogPeopleDetailsListener {
        void onSuccess(OALogPeopleDetailsBean oaLogPeopleDetailsBean);
        void onFail(String msg, int errno);
    }
}
