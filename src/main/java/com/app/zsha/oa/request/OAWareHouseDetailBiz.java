/*
 * Loads the details of one depot record by id. It posts the OA key, company id and id to the
 * /Api/Material/getDepotInfo path through doOInPost. The listener then gets the parsed
 * OAWareHouseDetailInfoBean or the failure text and code.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAWareHouseDetailInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OAWareHouseDetailBiz extends HttpBiz{
    private OnCallBackListener mListener;

    public OAWareHouseDetailBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * A null or empty id leaves the id field out, so the request carries only the key and company
     * id.
     */
    public void getWareHouseDetail(String id) {
        JSONObject object = new JSONObject();

        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }

            if(!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            doOInPost("/Api/Material/getDepotInfo", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if (mListener != null){
            // The whole response text is parsed as one bean, and only when a listener is set.
            OAWareHouseDetailInfoBean bean = parse(response,OAWareHouseDetailInfoBean.class);
            mListener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if(mListener!=null) {
            mListener.onFail(response,code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(OAWareHouseDetailInfoBean bean);
        void onFail(String msg, int result);
    }
}
