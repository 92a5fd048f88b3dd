/*
 * Fetches one page of recommended moments for a content type. The type is queued as the request
 * code, so when several types load at once each reply reaches onSuccess tagged with the type it
 * was requested for.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一类动态的推荐列表（4 政策，5 融资……）；回调带回请求的类型
 */
public class HotBoWenApi extends HttpBiz {
    private HotBoWenListener listener;

    public HotBoWenApi(HotBoWenListener listener) {
        this.listener = listener;
    }

    public void request(int type, int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            data.put("content_type", type);
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            // This must come right before doOInPost, which takes the oldest queued code at call
            // time: request(4, 10, 1) followed by request(5, 10, 1) reach onSuccess with 4 and 5,
            // even if the replies arrive in the other order.
            addRequestCode(type);
            doOInPost("City/Nearby/get_rm_list", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess(requestCode, parse(response, KnowHotBoWenControlBean.class));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface HotBoWenListener {
        void onSuccess(int type, KnowHotBoWenControlBean response);

        void onFailure(String message, int errorType);
    }
}
