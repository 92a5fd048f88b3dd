package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMemberListBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The company's members (OA request 1071), for picking new customer-service staff.
 */
public final class ComplainAndReportMemberListBiz extends HttpBiz {
    private final CallBackListener listener;

    public ComplainAndReportMemberListBiz(CallBackListener listener) {
        this.listener = listener;
    }

    public void loadMembers() {
        JSONObject params = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            params.put("key", preferences.getKey());
            params.put("company_id", preferences.getCompanyId());
            doOAPost("1071", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        listener.onSuccess(HttpBiz.<OAMemberListBean>parseList(response, new TypeToken<List<OAMemberListBean>>() {
        }.getType()));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFailure(msg, responseCode);
    }

    public interface CallBackListener {
        void onSuccess(List<OAMemberListBean> members);

        void onFailure(String msg, int responseCode);
    }
}
