/*
 * Fetches either followed moments or hot-member data, chooses the endpoint from a type code, and
 * sends the parsed reply to one of two success callbacks. Both request methods write their type
 * into a field, and onResponse reads that field later to decide how to parse the reply. Type 0
 * becomes a KnowHotBoWenBean list passed to onListSuccess. Any other type becomes a single
 * KnowHotBoWenControlBean passed to onControlSuccess. Every failure goes to onFail.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotBoWenListRequest extends HttpBiz {

    private HotBoWenCallback listener;
    /**
     * Holds the type from the most recent request call. onResponse reads it to pick the parser and
     * the callback.
     */
    private int type;

    public HotBoWenListRequest(HotBoWenCallback callback) {
        this.listener = callback;
    }

    public void requestHotBoWenList(int type, int pagesize, int pagenum) {
        this.type = type;
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            data.put("new", "1");
            // Type 0 posts to myFollowMoments, 1 to all_hot_member_rm and 2 to hot_member_rm. Any
            // other value is still stored in the field, but no request is sent and no callback
            // fires.
            if (type == 0) {
                doOInPost("Communication/Moments/myFollowMoments", data);
            } else if (type == 1) {
                doOInPost("City/Nearby/all_hot_member_rm", data);
            } else if (type == 2) {
                doOInPost("City/Nearby/hot_member_rm", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The endpoint here is always get_rm_list, and content_type is added to the body. The type
     * argument only sets the field: 0 makes the reply parse as a list, and any other value, for
     * example 1, makes it parse as a control bean.
     */
    public void requestRmList(int type, int pagesize, int pagenum, int content_type) {
        this.type = type;
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            data.put("content_type", content_type);
            data.put("new", "1");
            doOInPost("City/Nearby/get_rm_list", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (listener != null) {
            // For example, if requestHotBoWenList(2, 10, 1) was called, the field holds 2, so this
            // goes to the else branch and onControlSuccess.
            if (type == 0) {
                List<KnowHotBoWenBean> beanList = parseList(result,
                        new TypeToken<List<KnowHotBoWenBean>>() {
                        }.getType());
                listener.onListSuccess(beanList);
            } else {
                KnowHotBoWenControlBean controlBean = parse(result, KnowHotBoWenControlBean.class);
                listener.onControlSuccess(controlBean);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface HotBoWenCallback {
        void onListSuccess(List<KnowHotBoWenBean> beanList);

        void onControlSuccess(KnowHotBoWenControlBean controlBean);

        void onFail(String errorMsg, int errorCode);
    }
}
