/*
 * Loads the log index list under code "1045", either plainly or filtered by a level, and returns
 * the unread count, the parsed list and a first-page flag. Both methods send a fixed limit of 1000
 * and a type of 1, along with the stored session key and company id. The firstPage field changes
 * only when a page is given, and the reply handler reads it later. When page is empty the flag
 * therefore carries over from the previous request. The reply is a JSON object whose data field
 * holds the list.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OALogIndexBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogIndexRequest extends HttpBiz {

    private LogIndexListener listener;

    /**
     * 是否是第一页
     */
    private boolean firstPage = true;

    public LogIndexRequest(LogIndexListener listener) {
        this.listener = listener;
    }

    /**
     * 按页获取日志列表
     */
    public void requestLogIndexByPage(String lasted_id, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            jsonObject.put("limit", 1000);
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
                // page must be numeric, because Integer.valueOf throws NumberFormatException,
                // which this catch does not handle. For example, "1" sets firstPage to true and
                // "3" sets it to false.
                if (Integer.valueOf(page) == 1) {
                    firstPage = true;
                } else {
                    firstPage = false;
                }
            }
            jsonObject.put("type", 1);
            doOAPost("1045", jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 按级别获取日志列表
     */
    public void requestLogIndexByLevel(String page, int level) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            jsonObject.put("limit", 1000);
            // Apart from the extra level field, this body matches the one built by
            // requestLogIndexByPage.
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
                if (Integer.valueOf(page) == 1) {
                    firstPage = true;
                } else {
                    firstPage = false;
                }
            }
            jsonObject.put("type", 1);
            jsonObject.put("level", level);
            doOAPost("1045", jsonObject);
        } catch (JSONException e) {
        }
    }
    @Override
    public void onResponse(String response, int requestCode) {
        // If the response is not a JSON object, the exception is printed and the listener receives
        // no call at all.
        try {
            // optString returns an empty string for a missing key, so unread can be "" and data
            // can be empty.
            JSONObject jsonObject = new JSONObject(response);
            String unread = jsonObject.optString("log_unread_count");
            String data = jsonObject.optString("data");
            if (null != listener) {
                // data holds the list in string form, and parseList turns it into OALogIndexBean
                // items.
                List<OALogIndexBean> oaLogIndexBeanList = parseList(data, new TypeToken<List<OALogIndexBean>>() {
                }.getType());
                listener.onSuccess(unread, oaLogIndexBeanList, firstPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface LogIndexListener {
        void onSuccess(String unread, List<OALogIndexBean> data, boolean firstPage);

        void onFail(String msg, int errno);
    }
}
