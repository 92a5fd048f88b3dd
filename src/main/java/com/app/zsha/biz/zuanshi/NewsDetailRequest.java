/*
 * Fetches the detail of one news or announcement item by id and returns it parsed. fetchNewsDetail
 * posts an optional session key and the id to api/wuye/getNewsInfo. onResponse turns every
 * successful reply into a NewsAnnouncementDetailBean through the inherited parse, and failures
 * reach onError with the message and the what code.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.NewsAnnouncementDetailBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 新闻公告详情
 */
public class NewsDetailRequest extends HttpBiz {
    private NewsDetailCallback callback;

    public NewsDetailRequest(NewsDetailCallback callback) {
        this.callback = callback;
    }

    public void fetchNewsDetail(String id) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            // Without a stored key, the request goes out with only the id.
            if (!TextUtils.isEmpty(mSpf.getKey())) {
                json.put("key", mSpf.getKey());
            }
            json.put("id", id);

            doOInPost("api/wuye/getNewsInfo", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            // HttpBiz's parse builds the bean from the result string.
            NewsAnnouncementDetailBean detailBean = parse(
                    result, NewsAnnouncementDetailBean.class);
            callback.onDetailLoaded(detailBean);
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface NewsDetailCallback {
        void onDetailLoaded(NewsAnnouncementDetailBean detailBean);

        void onError(String errorMsg, int code);
    }
}
