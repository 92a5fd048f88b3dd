/*
 * Loads the departments and members for a search type and source id and returns them as
 * DepartmentAndMemberBean objects. requestMembers adds the session key, company id, type and
 * source_id to the body, each only when non-empty, and posts it under "1015". onResponse turns the
 * response into a list with parseList and forwards it.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.DepartmentAndMemberBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取部门和人员列表请求类
 */
public class DepartmentAndMemberRequest extends HttpBiz {

    private DepartmentAndMemberCallback listener;

    public DepartmentAndMemberRequest(DepartmentAndMemberCallback listener) {
        this.listener = listener;
    }

    /**
     * @param type     搜索类型
     * @param sourceId 来源ID
     */
    public void requestMembers(String type, String sourceId) {
        JSONObject json = new JSONObject();

        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(share.getCompanyId())) {
                json.put("company_id", share.getCompanyId());
            }
            // An empty type or sourceId is left out of the body instead of being sent as an empty
            // string.
            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }
            if (!TextUtils.isEmpty(sourceId)) {
                json.put("source_id", sourceId);
            }
            doOAPost("1015", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<DepartmentAndMemberBean> at runtime, which a plain class literal cannot
            // express, so parseList receives the element type.
            List<DepartmentAndMemberBean> members = parseList(response, new TypeToken<ArrayList<DepartmentAndMemberBean>>() {
            }.getType());
            listener.onSuccess(members);
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface DepartmentAndMemberCallback {
        /**
         * 获取部门和人员列表失败
         */
        void onFail(String errorMsg, int errorCode);

        /**
         * 获取部门和人员列表成功
         */
        void onSuccess(List<DepartmentAndMemberBean> memberBean);
    }

}
