/*
 * Requests one page of hot search keywords with the user key. Each call asks for the page it is
 * given, and each reply reaches the listener as a list.
 */
package com.app.zsha.api;

import com.app.zsha.bean.SearchKeywordBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门搜索词，一页一页地换
 */
public class HotKeywordApi extends HttpBiz {
    private HotKeywordCallback listener;

    public HotKeywordApi(HotKeywordCallback listener) {
        this.listener = listener;
    }

    public void request(int page) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            data.put("page", page);
            doOInPost("City/Search/hot_keywordlist", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Empty or non-array data yields an empty list, never null. The callback gets no page
            // number, so the caller must remember which page it asked for.
            listener.onSuccess(parseList(response, new TypeToken<List<SearchKeywordBean>>() {
            }.getType()));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface HotKeywordCallback {
        void onSuccess(List<SearchKeywordBean> list);

        void onFail(String err, int errCode);
    }
}
