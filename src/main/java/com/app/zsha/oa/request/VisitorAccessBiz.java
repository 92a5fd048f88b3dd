/*
 * Requests the visitor index for a given company through doOInPost and parses the reply into one
 * OAVisitorAccessBean for a VisitorAccessCallback. Unlike the other request classes, the listener
 * is set through setListener rather than a constructor. The key comes from getUserKey instead of
 * getKey.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorAccessBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorAccessBiz extends HttpBiz{

    /**
     * Starts out null, and until setListener is called, results are parsed but not delivered.
     */
    @Nullable
    private VisitorAccessCallback listener;

    /**
     * Static wrapper over HttpBiz.parse, and the caller casts the returned Object to the class it
     * passed.
     */
    public static final Object parseBean(String response, Class c) {
        return HttpBiz.parse(response, c);
    }

    @Nullable
    public final VisitorAccessCallback getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable VisitorAccessCallback listener) {
        this.listener = listener;
    }

    public final void requestVisitorIndex(@Nullable String company_id) {
        JSONObject jsonObject = new JSONObject();

        try {
            DaoSharedPreferences dao = DaoSharedPreferences.getInstance();
            jsonObject.put("key", dao.getUserKey());
            // key and company_id are put without emptiness checks, unlike the other request
            // builders.
            jsonObject.put("company_id", company_id);

            this.doOInPost("api/wuye/getVistorIndex", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(@Nullable String errorMsg, int responseCode, int requestCode) {
        VisitorAccessCallback callback = this.listener;
        if (callback != null) {
            callback.onFail(errorMsg, responseCode);
        }

    }

    @Override
    public void onResponse(@Nullable String response, int requestCode) {
        OAVisitorAccessBean data = (OAVisitorAccessBean)parseBean(response, OAVisitorAccessBean.class);
        VisitorAccessCallback callback = this.listener;
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public interface VisitorAccessCallback {
        void onSuccess(@NotNull OAVisitorAccessBean bean);

        void onFail(@Nullable String msg, int responseCode);
    }
}
