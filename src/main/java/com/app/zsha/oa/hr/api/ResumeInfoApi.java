/*
 * Fetches one member's resume with its job expectations. request posts the stored key and the
 * member id, and the reply is parsed into a single ResumeDetailBean for the callback.
 */
package com.app.zsha.oa.hr.api;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.hr.bean.ResumeDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取简历和求职意向
 */
public class ResumeInfoApi extends HttpBiz {
    private ResumeInfoCallback listener;

    public ResumeInfoApi(ResumeInfoCallback listener) {
        this.listener = listener;
    }

    public void request(String memberId) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put("member_id", memberId);
        } catch (JSONException e) {
        }
        // The post sits outside the try block, so it is sent even if building the body throws.
        doPost(ApiUrls.RESUME_GET_RESUME_INFO, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The listener is used here without a null check, so the constructor needs a non-null
        // callback.
        listener.onSuccess(parse(response, ResumeDetailBean.class));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg, responseCode);
    }

    public interface ResumeInfoCallback {
        void onSuccess(ResumeDetailBean bean);

        void onFail(String err, int errCode);
    }
}
