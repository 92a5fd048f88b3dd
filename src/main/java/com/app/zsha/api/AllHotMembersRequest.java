/*
 * Asks the Home/Member/all_hot_member_rm endpoint for one page of hot members and returns the
 * parsed list through an AllHotMembersCallback. The callback is given at construction.
 * requestAllHotMembers builds the JSON body and sends it with the inherited doOInPost. HttpBiz
 * later calls onResponse or onFailure, and both pass the result on only when a callback is set.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotBoWenBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllHotMembersRequest extends HttpBiz {
    private AllHotMembersCallback listener;

    public AllHotMembersRequest(AllHotMembersCallback listener) {
        this.listener = listener;
    }

    /**
     * If put throws a JSONException, the stack trace is printed and doOInPost is never reached, so
     * neither callback fires.
     */
    public void requestAllHotMembers(int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            doOInPost("Home/Member/all_hot_member_rm", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (listener != null) {
            // The anonymous TypeToken subclass captures the generic type List<KnowHotBoWenBean>
            // for the inherited parseList. Parsing runs only when there is a listener to receive
            // the result.
            List<KnowHotBoWenBean> beanList = parseList(result,
                    new TypeToken<List<KnowHotBoWenBean>>() {
                    }.getType());
            listener.onSuccess(beanList);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface AllHotMembersCallback {
        void onSuccess(List<KnowHotBoWenBean> beanList);

        void onFail(String errorMsg, int errorCode);
    }
}
