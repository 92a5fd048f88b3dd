/*
 * Requests one page of a list from the "Api/Wuye/repairsList" endpoint and passes the outcome to
 * the listener given at construction. loadListByStatus builds a JSON body from the stored key,
 * company id and paging values, then posts it through the HttpBiz base, which answers through
 * onResponse or onFailure. The stored "is_car_control" flag picks how the request is sent: as 1
 * with a status filter, or as 2 with no status.
 */
package com.app.zsha.biz.zuanshi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zsha.bean.zuanshi.ComplainAndReportBean;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.common.SpUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ComplainListBiz extends HttpBiz {
    private CallBackListener callBackListener;

    public ComplainListBiz(@NonNull CallBackListener listenter) {
        this.callBackListener = listenter;
    }

    public final void requestList(@NonNull Context content, int pageindex, int pagesize) {
        // Passes status 0, which only reaches the request when the stored flag equals 1.
        loadListByStatus(content, 0, pageindex, pagesize);
    }

    public final void loadListByStatus(@NonNull Context content, int status, int pageindex, int pagesize) {
        JSONObject object = new JSONObject();
        try {
            // Defaults to 0 when the flag was never stored, which leads to the is_manage 2 branch.
            Object isCarControl = SpUtils.get(content, "is_car_control", 0);
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            object.put("key", preferences.getKey());
            // The status filter is only sent when the stored flag equals 1
            if (Objects.equals(isCarControl, 1)) {
                object.put("is_manage", isCarControl);
                object.put("status", status);
            } else {
                object.put("is_manage", 2);
            }

            object.put("company_id", preferences.getCompanyId());
            object.put("page", pageindex);
            object.put("pagesize", pagesize);
            // If any put throws, the catch below swallows it, so nothing is posted and the
            // listener gets neither callback.
            doOInPost("Api/Wuye/repairsList", object);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(@NonNull String response, int requestCode) {
        if (callBackListener != null) {
            // The parsed bean is handed on as is, with no check of its content.
            ComplainAndReportBean parsed = (ComplainAndReportBean) HttpBiz.parse(response, ComplainAndReportBean.class);
            ComplainAndReportBean beanlist = parsed;
            CallBackListener listener = callBackListener;
            if (listener != null) {
                listener.onSuccess(beanlist);
            }
        }
    }

    @Override
    public void onFailure(@Nullable String msg, int responseCode, int requestCode) {
        if (callBackListener != null) {
            CallBackListener listener = callBackListener;
            if (listener != null) {
                listener.onFailure(msg, responseCode);
            }
        }
    }

    /**
     * The listener sees a failure's message and response code, but not the request code.
     */
    public interface CallBackListener {
        void onSuccess(@NonNull ComplainAndReportBean beanlist);

        void onFailure(@Nullable String msg, int responseCode);
    }
}
