/*
 * requestShops posts the stored key and the page number to the store-list endpoint. Each reply is
 * parsed into a list of MyShopsBean for the view's onShopsLoaded, and failures go to
 * onShopsFailed. Each page is delivered on its own; nothing here keeps earlier pages.
 */
package com.app.zsha.shop.api;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.shop.bean.MyShopsBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The member's stores, a page at a time (pages from 0), for the credit shop.
 */
public class ShopListPresenter extends HttpBiz {
    private ShopListView view;

    public ShopListPresenter(ShopListView view) {
        this.view = view;
    }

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
        // The TypeToken subclass carries List<MyShopsBean> past erasure, so parseList knows the
        // element type.
        view.onShopsLoaded(parseList(response, new TypeToken<List<MyShopsBean>>() {
        }.getType()));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        view.onShopsFailed(msg, responseCode);
    }

    public interface ShopListView {
        void onShopsLoaded(List<MyShopsBean> shops);

        void onShopsFailed(String error, int errorCode);
    }
}
