/*
 * Builds and posts a request that creates a form control, then hands the id the server returns
 * back through the callback. addControl puts the session key and company id at the top level of
 * the body. It places the control's settings in a nested "data" object whose fields depend on
 * controlBean.type, then posts the body under "1140". onResponse reads "id" from the returned
 * JSON.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAddControlBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddControlRequest extends HttpBiz {
    private AddControlCallback listener;

    public AddControlRequest(AddControlCallback listener) {
        this.listener = listener;
    }

    public void addControl(OAAddControlBean controlBean) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(share.getCompanyId())) {
                json.put("company_id", share.getCompanyId());
            }
            JSONObject dataJson = new JSONObject();
            // Types 1 to 5 send type and title plus: for 1, prompt and check; for 2, prompt, check
            // and unit; for 3, multi_check, check and options; for 4, date_type and check; for 5,
            // check only. Type 6 sends type and description with no title, and any other value
            // leaves "data" as an empty object.
            switch (controlBean.type) {
                case 1:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("title", controlBean.title);
                    dataJson.put("prompt", controlBean.prompt);
                    dataJson.put("check", controlBean.check);
                    break;
                case 2:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("title", controlBean.title);
                    dataJson.put("prompt", controlBean.prompt);
                    dataJson.put("check", controlBean.check);
                    dataJson.put("unit", controlBean.unit);
                    break;
                case 3:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("title", controlBean.title);
                    dataJson.put("multi_check", controlBean.multi_check);
                    dataJson.put("check", controlBean.check);
                    // Options are written by index in list order, so the JSON array mirrors
                    // controlBean.options one to one; three options fill indices 0, 1 and 2.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < controlBean.options.size(); i++) {
                        jsonArray.put(i, controlBean.options.get(i));
                    }
                    dataJson.put("options", jsonArray);
                    break;
                case 4:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("title", controlBean.title);
                    dataJson.put("date_type", controlBean.date_type);
                    dataJson.put("check", controlBean.check);
                    break;
                case 5:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("title", controlBean.title);
                    dataJson.put("check", controlBean.check);
                    break;
                case 6:
                    dataJson.put("type", controlBean.type);
                    dataJson.put("description", controlBean.description);
                    break;
            }
            json.put("data", dataJson);

            doOAPost("1140", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            try {
                // The body is parsed as a JSON object and its "id" is passed on. optString yields
                // an empty string when "id" is absent, and if the body is not valid JSON the
                // exception is printed and neither callback runs.
                JSONObject jsonObject = new JSONObject(response);
                listener.onSuccess(jsonObject.optString("id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface AddControlCallback {
        /**
         * The argument is the "id" field read from the create response.
         */
        void onSuccess(String memberId);

        void onFail(String errorMsg, int errorCode);
    }

}
