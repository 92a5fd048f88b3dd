/*
 * Builds a comment-list query from the stored session values and the caller's filters, posts it
 * through doOAPost, and turns the reply into a list of OACommentListBean for the
 * CommentListCallback given at construction. Only non-empty values are put into the body, except
 * limit, which is always 50. A reply beginning with "{" is reported as an empty list rather than
 * parsed.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OACommentListBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表请求
 */

public class CommentListRequest2 extends HttpBiz {

    /**
     * Receives every result; it is set once in the constructor and is checked for null on the
     * parsing path and on failure.
     */
    private CommentListCallback listener;

    public CommentListRequest2(CommentListCallback l) {
        this.listener = l;
    }

    /**
     * Empty or null type_id, source_id and page are left out of the body instead of being sent
     * blank, because TextUtils.isEmpty is true for both null and "".
     */
    public void requestComments(String type_id, String source_id, String last_comment_id, String page) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if(!TextUtils.isEmpty(daoSharedPreferences.getKey())) {
                object.put("key", daoSharedPreferences.getKey());
            }
            if(!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                object.put("company_id", daoSharedPreferences.getCompanyId());
            }

            if(!TextUtils.isEmpty(type_id)) {
                object.put("type", type_id);
            }
            if(!TextUtils.isEmpty(source_id)) {
                object.put("source_id", source_id);
            }
            // Page size is fixed here, so callers can only choose which page to fetch, not how
            // many comments it holds.
            object.put("limit", 50);
            if(!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }
            doOAPost("1171", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // A reply starting with "{" is treated as holding no list, so the callback gets a new
        // empty ArrayList; anything else, for example a JSON array, goes to parseList.
        if (response.startsWith("{")) {
            List<OACommentListBean> list = new ArrayList<>();
            listener.onSuccess(list);
        }else {
            if (listener != null) {
                // The anonymous TypeToken subclass carries the full List<OACommentListBean> type
                // to parseList, which a plain class literal cannot express because of erasure.
                Type listType = new TypeToken<List<OACommentListBean>>() {
                }.getType();
                List<OACommentListBean> list = parseList(response, listType);
                listener.onSuccess(list);
            }
        }
    }

    @Override
    public void onFailure(String response, int responseCode, int requestCode) {
        if (this.listener != null) {
            listener.onError(response, responseCode);
        }
    }

    /**
     * Implemented by the caller; onError receives the failure body and code exactly as onFailure
     * got them.
     */
    public interface CommentListCallback {
        void onSuccess(List<OACommentListBean> list);

        void onError(String msg, int resultCode);
    }
}
