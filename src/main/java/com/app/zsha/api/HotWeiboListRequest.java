/*
 * Asks one of two City/Nearby hot endpoints for a page of data and returns the reply as a
 * KnowHotWeiboBean list through a HotWeiboCallback. The stored token code is sent as the key, and
 * the endpoint is chosen only by the type argument.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotWeiboBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWeiboListRequest extends HttpBiz {
    private HotWeiboCallback listener;

    public HotWeiboListRequest(HotWeiboCallback listener) {
        this.listener = listener;
    }

    public void requestHotWeibo(int type, int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            // This mapping runs the opposite way to HotMemberControlRequest. Here 1 selects
            // hot_member and 0 selects all_hot_member. Any other value sends nothing.
            if (type == 1) {
                doOInPost("City/Nearby/hot_member", data);
            } else if (type == 0) {
                doOInPost("City/Nearby/all_hot_member", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (listener != null) {
            // Both endpoints return the same list shape, so one parse path serves both types.
            List<KnowHotWeiboBean> beanList = parseList(result,
                    new TypeToken<List<KnowHotWeiboBean>>() {
                    }.getType());
            listener.onSuccess(beanList);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface HotWeiboCallback {
        void onSuccess(List<KnowHotWeiboBean> beanList);

        void onFail(String errorMsg, int errorCode);
    }
}
