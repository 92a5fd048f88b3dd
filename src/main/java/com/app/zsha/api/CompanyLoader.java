/*
 * Nearby companies and nearby groups use one request shape and differ only in the route. No member
 * key is sent, only page, position and sort order. Each page arrives as a list through onLoaded.
 */
package com.app.zsha.api;

import com.app.zsha.bean.NearbyCompanyBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的公司、附近的集团：按离给定位置的距离排序，一页一页地取
 */
public class CompanyLoader extends HttpBiz {
    private LoadCallback listener;

    public CompanyLoader(LoadCallback listener) {
        this.listener = listener;
    }

    public void loadNearbyCompanies(int pagenum, String latitude, String longitude, int sort) {
        load("City/Nearby/company", pagenum, latitude, longitude, sort);
    }

    public void loadNearbyGroups(int pagenum, String latitude, String longitude, int sort) {
        load("City/Nearby/orgnization", pagenum, latitude, longitude, sort);
    }

    private void load(String path, int pagenum, String latitude, String longitude, int sort) {
        JSONObject data = new JSONObject();
        try {
            // latitude and longitude are sent as the strings given and sort passes through
            // unchanged; the caller keeps track of which page to ask for next.
            data.put("pagenum", pagenum);
            data.put("latitude", latitude);
            data.put("longitude", longitude);
            data.put("sort", sort);
            doOInPost(path, data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Data that is not an array, such as empty data, arrives as an empty list, which the
            // caller can treat as the end of paging.
            listener.onLoaded(parseList(response, new TypeToken<List<NearbyCompanyBean>>() {
            }.getType()));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface LoadCallback {
        void onLoaded(List<NearbyCompanyBean> beans);

        void onFailure(String errMsg, int errCode);
    }
}
