/*
 * Loads a page of nearby companies. load first fills the paging, order and filter fields, then
 * starts a device location. When the fix arrives, the location client is destroyed, and the
 * coordinates and distance are added only if the fix succeeded. The body is then posted to the
 * nearby-company path, and the reply is parsed as a list of NearbyCompanyBean for the callback.
 */
package com.app.zsha.api;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.app.zsha.app.App;
import com.app.zsha.bean.NearbyCompanyBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的企业：在离设备当前定位 distance 米以内的（定位失败时不限距离），按 order 排序，可按关键字、
 * 分类和入驻状态筛选
 */
public class NearbyCompanyLoader extends HttpBiz {
    private LoadCallback listener;

    public NearbyCompanyLoader(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * distance is final because the location listener reads it later; it is sent only with a good
     * fix, so without one no distance limit goes to the server.
     */
    public void load(int pagenum, int pagesize, final int distance, String order, String keyword, String classId, String stationStatus) {
        final JSONObject data = new JSONObject();
        try {
            data.put("pagenum", pagenum);
            data.put("pagesize", pagesize);
            data.put("order", order);
            data.put("keyword", keyword);
            data.put("class_id", classId);
            data.put("station_status", stationStatus);
        } catch (JSONException e) {
        }
        final AMapLocationClient client = new AMapLocationClient(App.getInstance());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Destroying the client on the first callback ends its use after the one fix it
                // reports.
                client.onDestroy();
                try {
                    // Error code 0 means a successful fix; a null location or any other code
                    // leaves latitude, longitude and distance out.
                    if (location != null && location.getErrorCode() == 0) {
                        data.put("latitude", location.getLatitude());
                        data.put("longitude", location.getLongitude());
                        data.put("distance", distance);
                    }
                } catch (JSONException e) {
                }
                doOInPost("City/Nearby/company", data);
            }
        });
        client.startLocation();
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
