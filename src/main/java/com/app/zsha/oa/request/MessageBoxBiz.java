/*
 * Loads one page of message-box entries and gives the listener both the parsed OAHDMessageBoxBean
 * and the raw JSON reply, while failures are forwarded as message and code.
 */
package com.app.zsha.oa.request;

import com.app.zsha.oa.bean.OAHDMessageBoxBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class MessageBoxBiz extends HttpBiz {

    private MessageBoxListener listener;


    public void getMessageBox(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the other requests here, the key is put without an emptiness check and no
            // company id is sent.
            jsonObject.put("key", DaoSharedPreferences.getInstance().getUserKey());
            // Paging uses "pagenum" and "pagesize" with a fixed size of 30, so page 2 asks for
            // entries 31 to 60.
            jsonObject.put("pagenum", page);
            jsonObject.put("pagesize", 30);
            doOInPost("Communication/Message/get_rcmomentmessage", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            OAHDMessageBoxBean bean = parse(response, OAHDMessageBoxBean.class);
            // The raw reply is passed along, so callers can read fields the bean does not map.
            listener.onSuccess(bean, response);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public MessageBoxBiz(MessageBoxListener listener) {
        this.listener = listener;
    }

    public interface MessageBoxListener {
        void onSuccess(OAHDMessageBoxBean bean, String json);

        void onFail(String msg, int code);
    }
}
