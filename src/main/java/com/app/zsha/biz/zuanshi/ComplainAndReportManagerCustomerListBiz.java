/*
 * Submits an evaluation of a complaint or repair. addEvaluation posts key, evaluation and id to
 * addRepairs_evaluation. onResponse reports a bare success and onFailure passes on the message and
 * HTTP code, both to the listener given at construction.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the listener between calls, so one object can rate several records in turn.
 */
public final class ComplainAndReportManagerCustomerListBiz extends HttpBiz {
    private ManagerCustomerListCallBackListener listener;

    public ComplainAndReportManagerCustomerListBiz(@NonNull ManagerCustomerListCallBackListener listenter) {
        super();
        this.listener = listenter;
    }

    /**
     * Submits an evaluation for the record with this id. The evaluation is sent as given, with no
     * range check here. On JSONException nothing is sent and no callback fires.
     */
    public final void addEvaluation(int evaluation, @NonNull String id) {
        JSONObject params = new JSONObject();

        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            params.put("key", instance.getKey());
            // For example, evaluation 1 for id "42" posts "evaluation":1 and "id":"42".
            // RepairsBean reads the same codes back, 1 as good and 2 as bad.
            params.put("evaluation", evaluation);
            params.put("id", id);
            this.doOInPost("Api/Wuye/addRepairs_evaluation", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }
    }

    @Override
    public void onResponse(@NonNull String responseBody, int requestCode) {
        // The response body is not read; any response reaching here counts as a success.
        if (this.listener != null) {
            // Read into a local, which is then null-checked and called.
            ManagerCustomerListCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onSuccess();
            }
        }
    }

    @Override
    public void onFailure(@Nullable String errorMessage, int httpCode, int requestCode) {
        if (this.listener != null) {
            ManagerCustomerListCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onFailure(errorMessage, httpCode);
            }
        }

    }

    public interface ManagerCustomerListCallBackListener {
        void onSuccess();

        void onFailure(@Nullable String errorMessage, int httpCode);
    }
}
