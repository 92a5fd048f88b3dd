/*
 * Four entry points build differently shaped vote list queries and all post them with the same
 * "1075" to doOAPost, so one listener and one onResponse handle every variant. getVoteList and
 * getMemberVoteList use a fixed page size of 50 and type 1, and the second adds member_id.
 * getVoteListPaged lets the caller set the page size. searchVotes filters by subject text and
 * reads the key through getKey instead of getOaKey. Each response is split into the unread count
 * and the data array before it reaches the listener.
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

public class OAVoteListBiz extends HttpBiz{

    private OnCallBackListener mListener;

    public OAVoteListBiz(OnCallBackListener onCallBackListener) {
        this.mListener = onCallBackListener;
    }

    public void getVoteList(String status, String page) {//status 未使用
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if (!TextUtils.isEmpty(dsp.getCompanyId())){
                object.put("company_id", dsp.getCompanyId());
            }

            // The limit of 50 is sent as a number while page stays a string. An empty page leaves
            // that field out.
            object.put("limit", 50);
            if(!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }
            object.put("type",1);

            doOAPost("1075", object);
        } catch (JSONException e) {

        }
    }

    public void getMemberVoteList(String status, String page,String memberId) {//status 未使用
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if (!TextUtils.isEmpty(dsp.getCompanyId())){
                object.put("company_id", dsp.getCompanyId());
            }

            object.put("limit", 50);
            if(!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }

            // Unlike the other fields, member_id is put without an emptiness check.
            object.put("member_id", memberId);
            object.put("type",1);
            doOAPost("1075", object);
        } catch (JSONException e) {

        }
    }

    /**
     * Here limit arrives as a string and is omitted when empty, and no type field is sent.
     */
    public void getVoteListPaged(String limit, String page,String companyId) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getOaKey())) {
                object.put("key", dsp.getOaKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", companyId);
            }
            if(!TextUtils.isEmpty(limit)) {
                object.put("limit", limit);
            }
            if(!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }
            doOAPost("1075", object);
        } catch (JSONException e) {

        }
    }

    /**
     * The search text is sent under subject. limit and page are optional, and each is dropped when
     * empty.
     */
    public void searchVotes(String keyword, String limit, String page) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences dsp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(dsp.getKey())) {
                object.put("key", dsp.getKey());
            }
            if(!TextUtils.isEmpty(dsp.getCompanyId())) {
                object.put("company_id", dsp.getCompanyId());
            }
            if(!TextUtils.isEmpty(keyword)) {
                object.put("subject", keyword);
            }
            if(!TextUtils.isEmpty(limit)) {
                object.put("limit", limit);
            }
            if(!TextUtils.isEmpty(page)) {
                object.put("page", page);
            }
            doOAPost("1075", object);
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResponse(String response, int reqestCode) {
        try {
            // The response must be a JSON object. vote_unread_count and data are read with
            // optString, so a missing key becomes an empty string, and data is then parsed again
            // as a list of OAVoteListBean. If the response is not valid JSON, the exception is
            // printed and the listener is called for neither success nor failure.
            JSONObject jsonObject = new JSONObject(response);
            String vote_unread_count = jsonObject.optString("vote_unread_count");
            String data = jsonObject.optString("data");
            if (mListener != null){
                List<OAVoteListBean> datas = parseList(data, new TypeToken<List<OAVoteListBean>>(){}.getType());
                mListener.onSuccess(vote_unread_count,datas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response, int code, int reqestCode) {
        if (mListener != null){
            mListener.onFail(response,code);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(String vote_unread_count,List<OAVoteListBean> data);
        void onFail(String msg, int result);
    }
}
