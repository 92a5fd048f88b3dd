/*
 * Asks the server for the purchased combo list and hands the parsed MineAllPaidPackageBean to a
 * single listener, while failures are passed on as message and code.
 */
package com.app.zsha.oa.request;

import com.app.zsha.mine.bean.MineAllPaidPackageBean;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.zsha.api.HttpBiz;

public class ComboBuyListBiz extends HttpBiz {

    /**
     * 购买套餐列表
     */
    public void getComboList() {
        JSONObject object = new JSONObject();
        try {
            // The key comes from HttpBiz's getCurrentTokenInfo rather than from
            // DaoSharedPreferences, and it is sent without an emptiness check.
            object.put("key", getCurrentTokenInfo());
            doPost("Api/Combo/getNewBuyComboList", object);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // The reply is parsed only when a listener is set. Whatever parse returns, null
            // included, is handed on unchecked.
            MineAllPaidPackageBean bean = parse(response, MineAllPaidPackageBean.class);
            listener.onSuccess(bean);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }


    private ComboBuyListListener listener;

    public ComboBuyListBiz(ComboBuyListListener listener) {
        this.listener = listener;
    }

    public interface ComboBuyListListener {
        void onSuccess(MineAllPaidPackageBean bean);

        void onFail(String msg, int code);
    }

}
