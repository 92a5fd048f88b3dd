/*
 * Sends a delete for one customer id, with the stored session key, to
 * Api/Customer/deleteUnableCustomer. It forwards either the raw reply text or the failure message
 * and code to the CustomerDeleteCallback given at construction. No parsing happens here, so the
 * caller must interpret the response string.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDeleteRequest extends HttpBiz {

    private CustomerDeleteCallback listener;

    public CustomerDeleteRequest(CustomerDeleteCallback l) {
        this.listener = l;
    }

    public void deleteCustomer(String customerId) {
        JSONObject object = new JSONObject();
        try {
            // The key is read from the preferences singleton at call time, so a key changed after
            // construction is still picked up.
            object.put("key", DaoSharedPreferences.getInstance().getKey());
            object.put("id", customerId);
            doOInPost("Api/Customer/deleteUnableCustomer", object);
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
    public void onFailure(String response, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(response, responseCode);
        }
    }

    public interface CustomerDeleteCallback {
        void onSuccess(String response);

        void onError(String msg, int responseCode);
    }
}
