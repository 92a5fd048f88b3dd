/*
 * Fetches one page of comments for a log under code "1048" and passes the parsed OALogCommentBean
 * list to its listener, together with whether that page was the first. The firstPage field is
 * written by each request and read when the reply arrives, so it links the two calls. Overlapping
 * requests on one instance share the flag, and a reply then sees whatever the latest request set.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OALogCommentBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCommentListRequest extends HttpBiz {

    private LogCommentListListener listener;

    /**
     * Starts true and is overwritten by every requestLogComments call before the post goes out.
     */
    private boolean firstPage = true;

    public LogCommentListRequest(LogCommentListListener listener) {
        this.listener = listener;
    }

    /**
     * 评论列表
     */
    public void requestLogComments(String log_id, int page, int limit) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty(log_id)) {
                jsonObject.put("log_id", log_id);
            }
            // page and limit are always sent. Only page 1 marks the first page: page=1 gives
            // firstPage=true, while page=2 or page=0 gives false.
            jsonObject.put("page", page);
            jsonObject.put("limit", limit);
            if (page == 1) {
                firstPage = true;
            } else {
                firstPage = false;
            }
            doOAPost("1048", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (null != listener) {
            // The TypeToken names ArrayList, and the listener receives that list through the List
            // interface.
            List<OALogCommentBean> oaLogCommentBeanList = parseList(response,
                    new TypeToken<ArrayList<OALogCommentBean>>() {
                    }.getType());
            listener.onSuccess(oaLogCommentBeanList, firstPage);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
    }


    public interface LogCommentListListener {
        void onSuccess(List<OALogCommentBean> oaLogCommentBeanList, boolean firstPage);

        void onFail(String msg, int errno);
    }
}
