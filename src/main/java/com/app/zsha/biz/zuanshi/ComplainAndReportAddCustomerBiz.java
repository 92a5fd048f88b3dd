/*
 * Adds a member as customer-service staff of the current company. addManager builds a body of key,
 * company_id and member_id and posts it. The reply comes back through the HttpBiz callbacks:
 * onResponse parses it into a ComplainAndReportCustomerBean, and onFailure passes the error on.
 * Both report to the one listener fixed at construction.
 */
package com.app.zsha.biz.zuanshi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the Api/Wuye/addManager request. Results go to the listener passed in the constructor, for
 * both success and failure.
 */
public final class ComplainAndReportAddCustomerBiz extends HttpBiz {
    /**
     * Set once in the constructor and never replaced, so every request this object makes reports
     * to the same listener.
     */
    private CallBackListener callBackListener;

    public ComplainAndReportAddCustomerBiz(@NonNull CallBackListener listenter) {
        this.callBackListener = listenter;
    }

    /**
     * The key and company id are read from DaoSharedPreferences on every call. A JSONException is
     * swallowed, so no request is sent and neither callback fires.
     */
    public final void addManager(@NonNull String member_id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            object.put("key", preferences.getKey());
            // company_id comes from getCompanyId, so a company picked on the workbench takes the
            // place of the member's own.
            object.put("company_id", preferences.getCompanyId());
            object.put("member_id", member_id);
            doOInPost("Api/Wuye/addManager", object);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(@NonNull String response, int requestCode) {
        if (callBackListener != null) {
            // Every response is parsed the same way, whatever the requestCode. onSuccess declares
            // its bean nullable, so listeners must check it.
            ComplainAndReportCustomerBean parsed = (ComplainAndReportCustomerBean) HttpBiz.parse(response, ComplainAndReportCustomerBean.class);
            ComplainAndReportCustomerBean beanlist = parsed;
            // The field is copied to a local, and that local is both checked and called, so one
            // reference serves both steps.
            CallBackListener listener = callBackListener;
            if (listener != null) {
                listener.onSuccess(beanlist);
            }
        }
    }

    @Override
    public void onFailure(@Nullable String msg, int responseCode, int requestCode) {
        // The requestCode is dropped. Only the message and response code reach the listener.
        if (callBackListener != null) {
            CallBackListener listener = callBackListener;
            if (listener != null) {
                listener.onFailure(msg, responseCode);
            }
        }
    }

    public interface CallBackListener {
        void onSuccess(@Nullable ComplainAndReportCustomerBean bean);

        void onFailure(@Nullable String msg, int responseCode);
    }
}
