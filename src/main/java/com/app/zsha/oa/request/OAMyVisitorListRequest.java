/*
 * Loads one page of the visitors the user manages. requestVisitorList sends the stored key, a
 * keyword and paging values, and the reply is parsed into one OAMyVisitorBean. There is no
 * constructor argument, and the callback is set through setListener. Each callback reads the field
 * at the moment the reply arrives, so the listener may be replaced or cleared between calls.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMyVisitorBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我管理的访客列表
 */

public final class OAMyVisitorListRequest extends HttpBiz {

    /**
     * Starts null, so a request made before setListener still runs, but its result reaches nobody.
     */
    private VisitorListCallback mListener;

    public final VisitorListCallback getMListener() {
        return mListener;
    }

    public final void setListener(VisitorListCallback mListener) {
        this.mListener = mListener;
    }

    /**
     * size goes out as "pagesize" and num as "page". Both are sent as given, with no range check.
     */
    public final void requestVisitorList(String keyword, int size, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            // key is put without an empty check. If the value is null, JSONObject.put removes the
            // key instead of storing null.
            jsonObject.put("key", instance.getKey());
            // A null keyword drops "keywords" from the body in the same way.
            jsonObject.put("keywords", keyword);
            jsonObject.put("pagesize", size);
            jsonObject.put("page", num);
            // The path is sent exactly as written, and its lowercase api prefix differs from the
            // Api/ paths of the other requests.
            doOInPost("api/wuye/getVistorList", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        // Failures reach the caller only while a listener is set. Otherwise they are dropped.
        if (mListener != null) {
            mListener.onFail(msg, responseCode);
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The reply is parsed before the listener check, so parsing happens even when no listener
        // is set.
        OAMyVisitorBean bean = parse(response, OAMyVisitorBean.class);
        if (mListener != null) {
            mListener.onSuccess(bean);
        }
    }

    public interface VisitorListCallback {
        void onSuccess(@NotNull OAMyVisitorBean bean);
        void onFail(String msg, int responseCode);
    }
}
