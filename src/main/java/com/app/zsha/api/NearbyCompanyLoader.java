package com.app.zsha.api;

import com.app.zsha.app.App;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.utils.LocationCache;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的企业：在离上次定位 distance 米以内的（没有定位时不限距离），按 order 排序，可按关键字、
 * 分类和入驻状态筛选
 */
public class NearbyCompanyLoader extends HttpBiz {
    private LoadCallback listener;

    public NearbyCompanyLoader(LoadCallback listener) {
        this.listener = listener;
    }

    public void load(int pagenum, int pagesize, int distance, String order, String keyword, String classId, String stationStatus) {
        JSONObject data = new JSONObject();
        try {
            double latitude = LocationCache.getInstance(App.getInstance()).getLatitude();
            double longitude = LocationCache.getInstance(App.getInstance()).getLongitude();
            if (latitude > 0 && longitude > 0) {
                data.put("latitude", latitude);
                data.put("longitude", longitude);
                data.put("distance", distance);
            }
            data.put("pagenum", pagenum);
            data.put("pagesize", pagesize);
            data.put("order", order);
            data.put("keyword", keyword);
            data.put("class_id", classId);
            data.put("station_status", stationStatus);
            doOInPost("City/Nearby/company", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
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
        void onLoaded(List<NearbyCompanyBean> items);

        void onFailure(String errMsg, int errCode);
    }
}
