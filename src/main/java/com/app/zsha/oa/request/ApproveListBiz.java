/*
 * Builds approval-list request bodies, sends them through HttpBiz's OA post, and turns each reply
 * into a list of ApproveListBean plus two counts for one ApproveListListener. Every request method
 * reads the user key and company id from DaoSharedPreferences and adds each one only when it is
 * non-empty, then adds paging and filter fields. The Context-taking constructor decides once
 * whether getApproveListByType uses the member-specific code, and that choice holds for the
 * object's life. All request methods share one onResponse, which ignores requestCode, so a caller
 * must not keep two different requests in flight on one instance. If building the body throws
 * JSONException, the catch drops the request and the listener is never called.
 */
package com.app.zsha.oa.request;

import android.content.Context;
import android.text.TextUtils;

import com.app.zsha.oa.activity.OAArchivesHRTypeActivity;
import com.app.zsha.oa.bean.ApproveListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class ApproveListBiz extends HttpBiz {

    /**
     * Fixed limit of 100, with no type or status filter and no new_version flag.
     */
    public void getApproveList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }
            jsonObject.put("limit", 100);
            // A page of zero or below sends no "page" key, so getApproveList(0) asks for the
            // server's default page.
            if (page > 0) {
                jsonObject.put("page", page);
            }
            doOAPost("1146", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Builds the filtered list. A null type or checkStatus leaves that key out, because
     * JSONObject.put with a null value removes the name.
     */
    public void getApproveListByType(int page, String type, String checkStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }

            jsonObject.put("limit", 100);

            if (page > 0) {
                jsonObject.put("page", page);
            }

            jsonObject.put("type", type);
            jsonObject.put("checkstatus", checkStatus);
            // the HR archives screen lists approvals of one member through a separate endpoint
            if(isArchivesHrType){
                // Reads the static memberId of OAArchivesHRTypeActivity when this call is made, so
                // that field must already be set.
                jsonObject.put("member_id", OAArchivesHRTypeActivity.memberId);
                doOAPost("11500", jsonObject);
            }else{
                // The new_version flag is sent only on the 1146 path and never with code 11500.
                jsonObject.put("new_version", 1);
                doOAPost("1146", jsonObject);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Always uses code 1146 with new_version, even for an instance built from the HR archives
     * screen. The only difference from the non-HR branch of getApproveListByType is the keyword.
     */
    public void searchApproveList(int page, String type, String checkStatus, String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }

            jsonObject.put("limit", 100);

            if (page > 0) {
                jsonObject.put("page", page);
            }

            jsonObject.put("type", type);
            jsonObject.put("checkstatus", checkStatus);
            jsonObject.put("keyword", keyword);
            jsonObject.put("new_version", 1);
            doOAPost("1146", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The company id comes from the argument instead of preferences and is put even when empty.
     * The page size is 20 rather than 100.
     */
    public void getCompanyApproveList(int page, String company_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }

            jsonObject.put("company_id",company_id);

            jsonObject.put("limit", 20);
            if (page > 0) {
                jsonObject.put("page", page);
            }
            doOAPost("1146", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Unlike the other list methods, "page" is always sent, so page 0 is passed to the server as
     * 0. The limit is 50 and the code is 11496.
     */
    public void getApproveListByMember(int page, String memberId) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }

            jsonObject.put("limit", 50);
            jsonObject.put("page", page);
            jsonObject.put("member_id", memberId);
            doOAPost("11496", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when approve_unread_count or count is missing, so a reply without
            // counts still reaches onSuccess.
            int result =  jsonObject.optInt("approve_unread_count");
            int result2 = jsonObject.optInt("count");
            String data = jsonObject.optString("data");
            if (listener != null) {
                List<ApproveListBean> list = new ArrayList<>();
                // Tests the length of the whole reply, not of data. A bare "{}" (length 2)
                // therefore yields an empty list without calling parseList.
                if(response.length() > 2){
                    list = parseList(data,
                            new TypeToken<ArrayList<ApproveListBean>>() {
                            }.getType());
                }
                // The arguments run unread count, list, total count, so the second count arrives
                // as the third argument, result2.
                listener.onSuccess(result,list,result2);
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object is only logged, and neither listener callback
            // fires.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    private ApproveListListener listener;
    private boolean isArchivesHrType;

    /**
     * The context is only inspected and not stored. Any Context other than
     * OAArchivesHRTypeActivity leaves isArchivesHrType false.
     */
    public ApproveListBiz(Context context, ApproveListListener listener) {
        this.listener = listener;
        if(context instanceof OAArchivesHRTypeActivity){
            isArchivesHrType = true;
        }
    }

    /**
     * Without a context the HR archives branch is never taken.
     */
    public ApproveListBiz(ApproveListListener listener) {
        this.listener = listener;
    }

    public interface ApproveListListener {
        void onSuccess(int result, List<ApproveListBean> data,int result2);

        void onFail(String msg, int code);
    }

}
