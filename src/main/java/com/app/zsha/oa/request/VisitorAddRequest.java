/*
 * Registers a visitor by posting name, phone, end time, avatar and company id to the path
 * "api/wuye/addVistor" through doOInPost, then parses the answer into an OAAddVisitorBean. Unlike
 * the other request classes it has a no-argument constructor, and the Callback is set afterwards
 * through setListener. It must therefore be set before the response arrives for the result to be
 * received. The session value comes from getAccessKey rather than getKey.
 */
package com.app.zsha.oa.request;

import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAddVisitorBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorAddRequest extends com.app.zsha.api.HttpBiz {
    @org.jetbrains.annotations.Nullable()
    private com.app.zsha.oa.request.VisitorAddRequest.Callback listener;
    
    /**
     * A static wrapper over HttpBiz.parse that returns a plain Object; onResponse casts the result
     * to OAAddVisitorBean.
     */
    public static final java.lang.Object parseBean(java.lang.String response, java.lang.Class successClass) {
        return com.app.zsha.api.HttpBiz.parse(response, successClass);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.app.zsha.oa.request.VisitorAddRequest.Callback getListener() {
        return listener;
    }
    
    public final void setListener(@org.jetbrains.annotations.Nullable()
    com.app.zsha.oa.request.VisitorAddRequest.Callback listener) {
        this.listener = listener;
    }
    
    public final void request(@org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    java.lang.String phone, @org.jetbrains.annotations.NotNull()
    java.lang.String time, @org.jetbrains.annotations.NotNull()
    java.lang.String company_id, @org.jetbrains.annotations.NotNull()
    java.lang.String img) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            // Every field is put without an emptiness check, including the key.
            json.put("key", sp.getAccessKey());
            json.put("name", name);
            json.put("phone", phone);
            json.put("end_time", time);
            json.put("avatar", img);
            json.put("company_id", company_id);
            doOInPost("api/wuye/addVistor", json);
        } catch (JSONException e) {
        }
    }
    
    @java.lang.Override()
    public void onFailure(@org.jetbrains.annotations.Nullable()
    java.lang.String msg, int responseCode, int requestCode) {
        // The field is copied to a local before the null check, so a later setListener(null)
        // cannot change which callback this call uses.
        com.app.zsha.oa.request.VisitorAddRequest.Callback callback = listener;
        if (callback != null) {
            callback.onError(msg, responseCode);
        }
    }
    
    @java.lang.Override()
    public void onResponse(@org.jetbrains.annotations.Nullable()
    java.lang.String response, int requestCode) {
        // Parsing runs even when no listener is set; the cast matches the class passed to
        // parseBean.
        java.lang.Object parsed = parseBean(response, OAAddVisitorBean.class);
        OAAddVisitorBean bean = (OAAddVisitorBean) parsed;
        com.app.zsha.oa.request.VisitorAddRequest.Callback callback = listener;
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }
    
    public VisitorAddRequest() {
        super();
    }
    
    public static abstract interface Callback {
        
        public abstract void onSuccess(@org.jetbrains.annotations.NotNull()
        com.app.zsha.oa.bean.OAAddVisitorBean bean);
        
        public abstract void onError(@org.jetbrains.annotations.Nullable()
        java.lang.String msg, int responseCode);
    }
}
