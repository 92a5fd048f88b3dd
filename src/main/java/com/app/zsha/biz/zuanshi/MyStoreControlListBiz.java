/*
 * Fetches the current user's store control list in one request and hands it to a listener as
 * NearbyCompanyBean objects. requestControlList posts the token with a fixed page; onResponse
 * pulls the store_list field out of the reply and turns it into a list through the inherited
 * parseList, while onFailure passes errors straight through.
 */
package com.app.zsha.biz.zuanshi;

import com.app.library.utils.LogUtil;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.api.HttpBiz;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStoreControlListBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public MyStoreControlListBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void requestControlList() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", getCurrentTokenCode());
            // Page 0 with pagesize 2000 asks for one large page, and no further pages are ever
            // requested.
            jsonObject.put("pagenum", 0);
            jsonObject.put("pagesize", 2000);
        } catch (JSONException e) {
            LogUtil.d(MyStoreControlListBiz.class, e.getMessage());
        }
        // The post sits outside the try, so it still goes out even if a put failed and left the
        // body incomplete.
        doOInPost("Company/MyStore/my_control_list", jsonObject);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString gives an empty string when store_list is missing, so parseList then
                // gets "" rather than null.
                String storeListJson = jsonObject.optString("store_list");
                Type mType = new TypeToken<List<NearbyCompanyBean>>() {
                }.getType();
                List<NearbyCompanyBean> nearbyCompanyBeanList = parseList(storeListJson, mType);
                callBackListener.onSuccess(nearbyCompanyBeanList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess(List<NearbyCompanyBean> list);
        void onFailure(String msg, int responseCode);
    }
}
