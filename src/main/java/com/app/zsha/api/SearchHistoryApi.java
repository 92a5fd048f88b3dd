/*
 * Fetches the member's own search history: request posts the stored user key to the keyword list
 * path. The reply is parsed as a list of SearchKeywordBean for the callback, if one is set, and a
 * failure passes on its message and code.
 */
package com.app.zsha.api;

import com.app.zsha.bean.SearchKeywordBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的搜索历史
 */
public class SearchHistoryApi extends HttpBiz {
    private SearchHistoryCallback listener;

    public SearchHistoryApi(SearchHistoryCallback listener) {
        this.listener = listener;
    }

    public void request() {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            // The post sits inside the try, so it is made only once the key is in the body.
            doOInPost("City/Search/my_keywordlist", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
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

    public interface SearchHistoryCallback {
        void onSuccess(List<SearchKeywordBean> list);

        void onFail(String err, int errCode);
    }
}
