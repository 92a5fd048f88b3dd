/*
 * Builds paged approval-list queries and hands the parsed results to the one listener given at
 * construction. Both request methods read a session key and the company id from the
 * DaoSharedPreferences singleton, add each only when it is non-empty, and post the body through
 * the inherited doOAPost. They differ in which stored key they send and in the code they post
 * under, "1134" or "1136". Replies come back through onResponse, which parses the whole body as a
 * list of OAApproveListBean, while failures pass the message and response code straight to the
 * listener.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAApproveListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveListRequest extends HttpBiz {

    private ApproveListListener listener;

    /**
     * The listener may be null, in which case both callbacks do nothing with the result.
     */
    public ApproveListRequest(ApproveListListener listener) {
        this.listener = listener;
    }

    /**
     * 查看审批列表
     */
    public void requestApproveList(String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            // Empty or null values are left out rather than sent as blank fields, so a body may
            // hold only page, or nothing at all.
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
            }
            doOAPost("1134", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds the same body as requestApproveList, except that the key comes from getKey() instead
     * of getUserKey() and the post uses code "1136"; both methods share onResponse, which ignores
     * requestCode, so the listener cannot tell which one answered.
     */
    public void requestApproveListByKey(String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getKey())) {
                jsonObject.put("key", daoSharedPreferences.getKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
            }
            doOAPost("1136", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (null != listener) {
            // The entire response string is parsed as the list; the anonymous TypeToken subclass
            // keeps the generic element type available to Gson at runtime.
            List<OAApproveListBean> oaApproveListBeanList = parseList(response,
                    new TypeToken<List<OAApproveListBean>>() {
                    }.getType());
            listener.onSuccess(oaApproveListBeanList);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface ApproveListListener {
        void onSuccess(List<OAApproveListBean> oaApproveListBeanList);

        void onFail(String msg, int errno);
    }
}
