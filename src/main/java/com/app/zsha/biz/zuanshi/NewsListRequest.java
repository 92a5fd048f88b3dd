/*
 * Loads one page of news or announcements, optionally filtered by keywords, and returns it as a
 * NewsAnnouncementListBean. fetchNewsList posts type, page, pagesize and the optional key and
 * keywords to api/wuye/getNewsList. onResponse parses each successful reply for onListLoaded, and
 * failures go to onError.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.NewsAnnouncementListBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 新闻公告列表
 */
public class NewsListRequest extends HttpBiz {
    private NewsListCallback callback;

    public NewsListRequest(NewsListCallback callback) {
        this.callback = callback;
    }

    /**
     * page and pageSize are sent unchecked, so the caller chooses the numbering and the size; the
     * camel-case pageSize is sent under the name pagesize.
     */
    public void fetchNewsList(int type, int page, int pageSize, String keywords) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(mSpf.getKey())) {
                json.put("key", mSpf.getKey());
            }
            json.put("type", type);
            json.put("page", page);
            json.put("pagesize", pageSize);
            // A null or empty keywords string omits the filter, so the request asks for the page
            // without a keyword filter.
            if (!TextUtils.isEmpty(keywords)) {
                json.put("keywords", keywords);
            }

            doOInPost("api/wuye/getNewsList", json);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            NewsAnnouncementListBean listBean = parse(
                    result, NewsAnnouncementListBean.class);
            callback.onListLoaded(listBean);
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface NewsListCallback {
        void onListLoaded(NewsAnnouncementListBean listBean);

        void onError(String errorMsg, int code);
    }
}
