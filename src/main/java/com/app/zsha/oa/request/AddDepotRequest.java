/*
 * Creates a warehouse record by posting the company id, name, coordinates and address to
 * "Api/Material/addDepot", together with the stored session key. Unlike the requests that skip
 * empty values, every argument is put into the body as given. The raw response string is handed to
 * onSuccess without parsing.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDepotRequest extends HttpBiz {

    private AddDepotCallback listener;

    public AddDepotRequest(AddDepotCallback listener) {
        this.listener = listener;
    }

    /**
     * 创建仓库
     *
     * @param company_id 参数：公司ID
     * @param depot_name 仓库名称
     * @param latitude   纬度
     * @param longitude  经度
     * @param address    仓库地址
     */
    public void addDepot(String company_id, String depot_name, String latitude, String longitude, String address) {
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null argument leaves
            // that field out, while an empty string is still sent.
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("company_id", company_id);
            json.put("depot_name", depot_name);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("address", address);
            doOInPost("Api/Material/addDepot", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface AddDepotCallback {
        void onSuccess(String depot_id);

        void onFail(String errorMsg, int errorCode);
    }
}
