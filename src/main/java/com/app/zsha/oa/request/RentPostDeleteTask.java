/*
 * Deletes one shop-rental post by id. execute sends the user key and the id, and any successful
 * reply goes to the callback as the raw response string, unparsed.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除商铺招租
 */
public class RentPostDeleteTask extends HttpBiz {
    private RentPostDeleteListener listener;

    public RentPostDeleteTask(RentPostDeleteListener listener) {
        this.listener = listener;
    }

    public void execute(String id) {
        JSONObject data = new JSONObject();
        try {
            // Reads getUserKey rather than the getKey used by the other requests here.
            data.put("key", DaoSharedPreferences.getInstance().getUserKey());
            data.put("id", id);
            // Sent inside the try, so a body that fails to build sends nothing and no callback
            // runs.
            doOInPost("City/Nearby/delNews", data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface RentPostDeleteListener {
        void onSuccess(String successMsg);

        void onFailure(String message, int errorType);
    }
}
