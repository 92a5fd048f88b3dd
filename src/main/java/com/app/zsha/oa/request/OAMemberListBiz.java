/*
 * Requests the company member list by posting the OA key and company id with "1071" to doOAPost.
 * The listener receives the result as a list of OAMemberListBean. No paging or filter fields are
 * sent.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAMemberListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OAMemberListBiz extends HttpBiz{
    private OnCallBackListener mListener;
    public OAMemberListBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    public void getMemberList() {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            doOAPost("1071", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if(mListener!=null){
            // The whole response text is parsed as a list of OAMemberListBean through a Gson
            // TypeToken, because a generic list type cannot be passed as a plain class. Parsing is
            // skipped when no listener is set.
            List<OAMemberListBean> datas = parseList(response,new TypeToken<List<OAMemberListBean>>(){}.getType());
            mListener.onSuccess(datas);
        }

    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if(mListener!=null){
            mListener.onFail(response,code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(List<OAMemberListBean> datas);
        void onFail(String msg, int result);
    }
}
