/*
 * Asks City/Nearby/getNewsList for one page of entries, optionally filtered by keywords and city,
 * and delivers the parsed KnowMerchantsrentListBean together with a caller-chosen type value.
 * There is no constructor. The callback and the type are set through setters before a request is
 * made. onResponse passes the stored type back unchanged, so one callback shared by several lists
 * can tell replies apart by that value.
 */
package com.app.zsha.api;

import android.text.TextUtils;

import com.app.zsha.bean.KnowMerchantsrentListBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class MerchantsRentListRequest extends HttpBiz {


    /**
     * 回调时原样传给监听者
     */
    private int type;

    /**
     * setMListener and setMListener2 both write this same field.
     */
    @Nullable
    private MerchantsRentCallback mListener;


    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setMListener(@Nullable MerchantsRentListRequest.MerchantsRentCallback listener) {
        this.mListener = listener;
    }

    @Nullable
    public final MerchantsRentCallback getMListener() {
        return this.mListener;
    }

    public final void setMListener2(@Nullable MerchantsRentListRequest.MerchantsRentCallback listener) {
        this.mListener = listener;
    }

    public final void requestNewsList(@Nullable String keywords, int pagesize, int page, @Nullable String cityId) {
        JSONObject data = new JSONObject();

        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            // JSONObject.put with a null value removes the key, so a null keywords argument simply
            // leaves keywords out of the body.
            data.put("keywords", keywords);
            data.put("pagesize", pagesize);
            // This endpoint takes page, where the other paged requests use pagenum.
            data.put("page", page);
            // city_id is added only for a non-empty id. Both null and "" leave it out.
            if (!TextUtils.isEmpty((CharSequence) cityId)) {
                data.put("city_id", cityId);
            }

            this.doOInPost("City/Nearby/getNewsList", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(@Nullable String response, int requestCode) {
        // The static HttpBiz.parse is called directly here, not through the instance. The
        // callback's dto parameter is marked nullable.
        KnowMerchantsrentListBean dto = (KnowMerchantsrentListBean) HttpBiz.parse(response, KnowMerchantsrentListBean.class);
        MerchantsRentListRequest.MerchantsRentCallback listener = this.mListener;
        // Type is read when the reply arrives, not when the request was sent. A setType call in
        // between changes the value the callback receives.
        listener.onSuccess(this.type, dto);
    }

    @Override
    public void onFailure(@Nullable String msg, int responseCode, int requestCode) {
        MerchantsRentListRequest.MerchantsRentCallback listener = this.mListener;
        listener.onFail(msg, responseCode);
    }


    public interface MerchantsRentCallback {
        void onSuccess(int type, @Nullable KnowMerchantsrentListBean dto);

        void onFail(@Nullable String msg, int responseCode);
    }
}
