/*
 * Asks the Home/Member/all_hot_member endpoint for one page of entries, parses the reply as a
 * KnowHotWeiboBean list and hands it to an AllHotWeiboCallback. requestAllHotWeibo sends the body,
 * and HttpBiz then calls onResponse or onFailure, which forward only to a non-null callback.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotWeiboBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllHotWeiboRequest extends HttpBiz {
    private AllHotWeiboCallback listener;

    public AllHotWeiboRequest(AllHotWeiboCallback listener) {
        this.listener = listener;
    }

    public void requestAllHotWeibo(int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            // The body matches AllHotMembersRequest, but this endpoint has no _rm suffix and the
            // reply is parsed into a different bean.
            doOInPost("Home/Member/all_hot_member", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (listener != null) {
            // The TypeToken keeps the element type, so each list entry becomes a KnowHotWeiboBean.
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

    public interface AllHotWeiboCallback {
        void onSuccess(List<KnowHotWeiboBean> beanList);

        void onFail(String errorMsg, int errorCode);
    }
}
