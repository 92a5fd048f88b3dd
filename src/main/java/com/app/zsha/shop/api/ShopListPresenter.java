package com.app.zsha.shop.api;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's stores, a page at a time (the credit shop asks for them; nothing shows them yet).
 */
public class ShopListPresenter extends HttpBiz {

    public void requestShops(int page) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put("page", page);
        } catch (JSONException e) {
        }
        doPost(ApiUrls.MY_STORE_LIST, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
    }
}
