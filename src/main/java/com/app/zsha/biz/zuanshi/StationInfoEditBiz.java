/*
 * Saves edited station details for a company and hands the server's returned record to a listener.
 * editStationInfo builds one JSON body from the location, contact and image arguments, sending
 * required fields as given and leaving optional ones out when empty, then posts it with get_info 2
 * to the path StationInfoBiz reads from. onResponse parses the reply into a MyStoryStationBean.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationInfoEditBiz extends HttpBiz{

    private CallBackListener callBackListener;

    public StationInfoEditBiz(CallBackListener listener) {
        callBackListener = listener;
    }

    public void editStationInfo(String id, String companyId, String region, String floor, String unit, String unitChild, List<String> imageList,
                                String linkName, String linkMobile, String alternateContact, String alternateMobile, String area) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", DaoSharedPreferences.getInstance().getKey());
            jsonObject.put("company_id", companyId);
            jsonObject.put("id", id);
            jsonObject.put("get_info", 2);
            jsonObject.put("region", region);
            jsonObject.put("floor", floor);
            jsonObject.put("unit", unit);
            // unit_child, alternate_contact, alternate_mobile and area are omitted when null or
            // empty instead of being sent as blank strings, so the server sees them as absent.
            if (!TextUtils.isEmpty(unitChild)) {
                jsonObject.put("unit_child", unitChild);
            }
            // Each image string is copied into the array in list order; an empty list sends an
            // empty array, while a null list throws NullPointerException, which the JSONException
            // catch does not handle.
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
            if (!TextUtils.isEmpty(area)) {
                jsonObject.put("area", area);
            }

            // Only reached when every put succeeded; a JSONException skips the post and no
            // callback fires.
            doOInPost("Company/MyStore/station_info_edit", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callBackListener != null) {

            MyStoryStationBean myStoryStationBean = parse(response,MyStoryStationBean.class);
            callBackListener.onSuccess(myStoryStationBean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            callBackListener.onFailure(msg, responseCode);
        }
    }

    public interface CallBackListener {
        void onSuccess(MyStoryStationBean replaceStationBean);
        void onFailure(String msg, int responseCode);
    }
}
