/*
 * Builds a paged request for the vote list, with an optional check filter, and gives the listener
 * set at construction either the parsed OAVoteListBean list or the failure text and code. The OA
 * key and company id are read from DaoSharedPreferences and added only when non-empty.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVoteListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OACheckVoteListBiz extends HttpBiz{
    private OnCallBackListener mListener;
    public OACheckVoteListBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    /**
     * The page size is fixed at 50. A page of zero or less leaves the page field out, so the
     * request goes without one.
     */
    public void getCheckVoteList(String check, int page) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if(!TextUtils.isEmpty(dsp.getOaKey())) { object.put("key", dsp.getOaKey()); }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {object.put("company_id",dsp.getCompanyId());}
            if(!TextUtils.isEmpty(check)) { object.put("check", check); }
            object.put("limit", 50);
            if(page>0) {
                object.put("page", page);
            }
            doOAPost("1076", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        if(mListener!=null){
            // Parsing happens only when a listener is set, so with a null listener a response does
            // nothing.
            List<OAVoteListBean> datas = parseList(response, new TypeToken<List<OAVoteListBean>>(){}.getType());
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
        void onSuccess(List<OAVoteListBean> datas);
        void onFail(String msg, int result);
    }
}
