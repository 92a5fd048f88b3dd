/*
 * Sends a request to create a custom component from a name and a string of control ids, then
 * reports the result to the callback given at construction. addComponent builds a JSON body from
 * the stored session key and company id plus the two arguments and posts it under "1131".
 * onResponse ignores the response body, so success carries no data.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComponentRequest extends HttpBiz {

    private AddComponentCallback listener;

    public AddComponentRequest(AddComponentCallback listener) {
        this.listener = listener;
    }

    /**
     * 创建自定义组件
     *
     * @param name       名称
     * @param controlIds 控件id集合
     */
    public void addComponent(String name, String controlIds) {
        // Each field is added only when non-empty, so a null or empty name or controlIds leaves
        // that key out of the body rather than sending an empty value.
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(share.getCompanyId())) {
                json.put("company_id", share.getCompanyId());
            }
            if (!TextUtils.isEmpty(name)) {
                json.put("name", name);
            }
            if (!TextUtils.isEmpty(controlIds)) {
                json.put("component_ids", controlIds);
            }
            doOAPost("1131", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface AddComponentCallback {
        void onSuccess();

        void onFail(String errorMsg, int errorCode);
    }

}
