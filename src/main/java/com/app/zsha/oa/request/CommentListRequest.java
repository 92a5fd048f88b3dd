/*
 * Loads the comments of a notice under OA code "1054" and delivers them as a list of
 * OACommentListBean. The body carries the stored session key and company id, the notice id, and a
 * page number with a fixed page size.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OACommentListBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRequest extends HttpBiz {

    private Callback listener;

    public CommentListRequest(Callback listener) {
        this.listener = listener;
    }

    public void loadComments(String id, String introducer_id, String page) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(id)) {
                json.put("notice_id", id);
            }
            // Page size is fixed at 200 per request.
            json.put("limit", 200);
            if (!TextUtils.isEmpty(page)) {
                json.put("page", page);
            }

            doOAPost("1054", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Only a response starting with "[" is parsed as a list, through a Gson TypeToken. Any
            // other shape, such as an object or an empty string, yields onSuccess(null), so
            // callers must handle a null list.
            if (response.startsWith("[")) {
                Type type = new TypeToken<List<OACommentListBean>>() {
                }.getType();
                List<OACommentListBean> bean = parseList(response, type);
                listener.onSuccess(bean);
            } else {
                listener.onSuccess(null);
            }
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess(List<OACommentListBean> bean);

        void onError(String msg, int responseCode);
    }
}
