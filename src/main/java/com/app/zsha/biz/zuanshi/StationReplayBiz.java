/*
 * Submits station details for a company, carrying location, contact data and images, and tells a
 * listener when the server answers. It takes the same fields as StationInfoEditBiz.editStationInfo
 * apart from id, get_info and area. replyStation sends required fields as given, leaves optional
 * ones out when empty, and posts to station_replay; the reply body is not read, and failures are
 * forwarded unchanged.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationReplayBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationReplayBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void replyStation(String companyId, String region, String floor, String unit, String unitChild, List<String> imageList,
                             String linkName, String linkMobile, String alternateContact, String alternateMobile) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("company_id", companyId);
            jsonObject.put("region", region);
            jsonObject.put("floor", floor);
            jsonObject.put("unit", unit);
            // unit_child, alternate_contact and alternate_mobile are left out of the body when
            // null or empty instead of being sent blank.
            if (!TextUtils.isEmpty(unitChild)) {
                jsonObject.put("unit_child", unitChild);
            }
            // imageList must not be null, because the loop would throw NullPointerException, which
            // the JSONException catch does not handle; an empty list sends an empty image array.
            JSONArray jsonArray = new JSONArray();
            for (String bean :
                    imageList) {
                jsonArray.put(bean);
            }
            jsonObject.put("image", jsonArray);
            jsonObject.put("link_name", linkName);
            jsonObject.put("link_mobile", linkMobile);
            if (!TextUtils.isEmpty(alternateContact)) {
                jsonObject.put("alternate_contact", alternateContact);
            }
            if (!TextUtils.isEmpty(alternateMobile)) {
                jsonObject.put("alternate_mobile", alternateMobile);
            }

            doOInPost("Company/MyStore/station_replay", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            callBackListener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess();
        void onFailure(String msg, int responseCode);
    }
}
