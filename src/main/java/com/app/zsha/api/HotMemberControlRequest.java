/*
 * Asks one of two City/Nearby hot-member endpoints for a page of data and always returns the reply
 * as a KnowHotBoWenControlBean through a HotMemberControlCallback. The request carries the stored
 * token code plus paging fields, and it keeps no state between the request and the reply.
 */
package com.app.zsha.api;

import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class HotMemberControlRequest extends HttpBiz {

    private HotMemberControlCallback listener;

    public HotMemberControlRequest(HotMemberControlCallback callback) {
        this.listener = callback;
    }

    /**
     * @param type 0 或 1，选择请求的接口
     */
    public void requestHotMemberControl(int type, int pagesize, int pagenum) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getTokenCode());
            data.put("pagesize", pagesize);
            data.put("pagenum", pagenum);
            data.put("new", "1");
            // Type 0 goes to all_hot_member_rm and 1 to hot_member_rm. Any other value builds the
            // body but sends nothing, so no callback ever fires.
            if (type == 0) {
                doOInPost("City/Nearby/all_hot_member_rm", data);
            } else if (type == 1) {
                doOInPost("City/Nearby/hot_member_rm", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        if (listener != null) {
            // No type is stored here, so every reply is parsed the same way. HotBoWenListRequest,
            // by contrast, branches on its stored type.
            KnowHotBoWenControlBean controlBean = parse(result, KnowHotBoWenControlBean.class);
            listener.onSuccess(controlBean);
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode, int requestCode) {
        if (listener != null) {
            listener.onFail(errorMsg, errorCode);
        }
    }

    public interface HotMemberControlCallback {
        void onSuccess(KnowHotBoWenControlBean controlBean);

        void onFail(String errorMsg, int errorCode);
    }
}
