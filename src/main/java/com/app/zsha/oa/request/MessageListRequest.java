/*
 * Loads a list of messages, with msgtype choosing which OA code the body is posted to. Every
 * response is parsed into a list of OAModelNewMessageBean for the Callback. The body holds the
 * stored session key and company id, a fixed page size and the classify argument.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAModelNewMessageBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListRequest extends HttpBiz {

    private Callback listener;

    public MessageListRequest(Callback listener) {
        this.listener = listener;
    }

    public void loadMessages(int classify, int msgtype) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            json.put("limit", 50);
            // The classify argument is sent as the "page" field; for example loadMessages(2, 1)
            // posts page 2 under code "1087".
            json.put("page", classify);

            // msgtype values 0 to 9 map to codes in this chain, except 8. Any value outside that
            // range also falls through, so nothing is posted and neither callback fires.
            if ((msgtype == 0)) {
                doOAPost("11491", json);

            } else if ((msgtype == 1)) {

                doOAPost("1087", json);

            } else if ((msgtype == 2)) {

                doOAPost("10691", json);

            } else if ((msgtype == 3)) {

                doOAPost("1181", json);

            } else if ((msgtype == 4)) {

                doOAPost("10491", json);

            } else if ((msgtype == 5)) {

                doOAPost("1079", json);

            } else if ((msgtype == 6)) {

                doOAPost("1117", json);

            } else if ((msgtype == 7)) {

                doOAPost("1057", json);

            } else if ((msgtype == 8)) {
                // this type sends no request

            } else if ((msgtype == 9)) {

                doOAPost("1109", json);

            }

        } catch (JSONException e) {
        }
    }


    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Unlike CommentListRequest, the response is parsed as a list without checking its
            // first character.
            Type type = new TypeToken<List<OAModelNewMessageBean>>() {
            }.getType();
            List<OAModelNewMessageBean> bean = parseList(response, type);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess(List<OAModelNewMessageBean> bean);

        void onError(String msg, int responseCode);
    }
}
