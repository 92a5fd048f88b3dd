/*
 * Fetches one item's details from "api/wuye/getNewsInfo" by id and delivers them as a
 * MerchantsDetailBean. The no-argument constructor leaves the listener null, so setListener or
 * setCallback has to assign it before the response arrives, or the result is dropped. The body
 * carries the user key from getUserKey and the id; a null id is left out by org.json's put.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.MerchantsDetailBean;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class MerchantsDetailRequest extends HttpBiz {
    private MerchantsDetailCallback listener;

    public final MerchantsDetailCallback getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable MerchantsDetailCallback listener) {
        this.listener = listener;
    }

    public final void setCallback(@Nullable MerchantsDetailCallback listener) {
        this.listener = listener;
    }

    public final void requestDetail(@Nullable String id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            json.put("key", share.getUserKey());
            json.put("id", id);
            this.doOInPost("api/wuye/getNewsInfo", json);
        } catch (JSONException e) {
        }

    }

    @Override
    public void onFailure(String error, int errorCode, int request) {
        if (listener != null) {
            listener.onFail(error, errorCode);
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (listener != null) {
            // Parsing goes through the static parseBean helper, which returns Object, hence the
            // cast to MerchantsDetailBean.
            MerchantsDetailBean bean = (MerchantsDetailBean) parseBean(response, MerchantsDetailBean.class);

            listener.onSuccess(bean);
        }
    }

    public interface MerchantsDetailCallback {
        void onSuccess( MerchantsDetailBean userInfo);

        /**
         * 失败的回调
         */
        void onFail(String error, int errorCode);
    }

    public MerchantsDetailRequest() {
    }

    /**
     * Thin static wrapper around HttpBiz.parse that takes a raw Class; callers cast the result
     * themselves.
     */
    public static final Object parseBean(String json, Class clazz) {
        return HttpBiz.parse(json, clazz);
    }
}
