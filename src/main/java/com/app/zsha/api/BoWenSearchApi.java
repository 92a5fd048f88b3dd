/*
 * Builds one page request for the moments search and hands back the parsed list with the request
 * code; to get further pages the caller raises pagenum and keeps the same type, city and keyword.
 */
package com.app.zsha.api;

import android.text.TextUtils;

import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索动态（按类型、城市、关键字），关键字记入搜索历史
 */
public class BoWenSearchApi extends HttpBiz {
    private BoWenSearchCallback listener;

    public BoWenSearchApi(BoWenSearchCallback listener) {
        this.listener = listener;
    }

    public void request(int type, int pagenum, int pagesize, String cityId, String keyword) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            data.put("content_type", type);
            data.put("pagenum", pagenum);
            data.put("pagesize", pagesize);
            // An empty or null cityId leaves city_id out of the body, so the field is absent
            // rather than blank.
            if (!TextUtils.isEmpty(cityId)) {
                data.put("city_id", cityId);
            }
            data.put("keyword", keyword);
            doOInPost("City/Search/searchRcmoments", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Data that is not a JSON array, including empty data, gives an empty list rather than
            // null, so the callback can always iterate it.
            List<KnowHotBoWenBean> list = parseList(response, new TypeToken<List<KnowHotBoWenBean>>() {
            }.getType());
            // requestCode is 0 here unless a code was queued with addRequestCode before the call.
            listener.onSuccess(requestCode, list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface BoWenSearchCallback {
        void onSuccess(int ret, List<KnowHotBoWenBean> list);

        void onFail(String err, int errCode);
    }
}
