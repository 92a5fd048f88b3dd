/*
 * Fetches one news detail by id from City/Nearby/getNewsInfo and converts the reply into a
 * MerchantsQYTDetailBean. The instance is built without a callback, so setListener or
 * updateListener must be called before the reply arrives; until then, both successes and failures
 * are dropped.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.MerchantsQYTDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业通资讯详情请求
 */
public final class MerchantsQYTDetailRequest extends HttpBiz {

    private MerchantsDetailCallback listener;

    public MerchantsQYTDetailRequest() {

    }


    /**
     * Static wrapper over HttpBiz.parse; it returns Object, so onResponse has to cast the result
     * to the requested class.
     */
    public static Object parseBean(String data, Class type) {
        return HttpBiz.parse(data, type);
    }

    public MerchantsDetailCallback getListener() {
        return listener;
    }

    public void setListener(MerchantsDetailCallback l) {
        this.listener = l;
    }

    /**
     * Performs the same assignment as setListener; either one replaces any callback set before.
     */
    public void updateListener(MerchantsDetailCallback l) {
        this.listener = l;
    }


    public void requestNewsDetail(String newsId) {
        JSONObject object = new JSONObject();

        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            // Uses getUserKey, not getKey, as the value of the key field.
            object.put("key", daoSharedPreferences.getUserKey());
            object.put("id", newsId);
            doOInPost("City/Nearby/getNewsInfo", object);
        } catch (JSONException e) {

        }


    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            MerchantsQYTDetailBean detailBean = (MerchantsQYTDetailBean) parseBean(response, MerchantsQYTDetailBean.class);
            listener.onSuccess(detailBean);
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }


    public interface MerchantsDetailCallback {
        public void onSuccess(MerchantsQYTDetailBean detailBean);

        public void onError(String msg, int responseCode);
    }
}
