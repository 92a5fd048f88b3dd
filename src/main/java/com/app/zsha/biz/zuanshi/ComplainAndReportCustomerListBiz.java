/*
 * Loads pages of customer-service staff. The three load methods all lead to loadPageWithCompanyId,
 * which posts key, an optional company_id, page and pagesize. onResponse parses the reply into a
 * ComplainAndReportCustomerListBean and hands it to the listener, and onFailure forwards the
 * error. One listener, fixed at construction, receives every page's result.
 */
package com.app.zsha.biz.zuanshi;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerListBean;
import com.app.zsha.common.DaoSharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉管理 客户列表
 */

public final class ComplainAndReportCustomerListBiz extends HttpBiz {
    /**
     * The only listener. Every page this object loads reports here without its requestCode, so the
     * callback cannot tell overlapping loads apart.
     */
    private CustomerListCallBackListener listener;

    public ComplainAndReportCustomerListBiz(@NonNull CustomerListCallBackListener listenter) {
        super();
        this.listener = listenter;
    }

    /**
     * A public static route to HttpBiz.parse. It returns Object, so the caller casts to the class
     * it passed.
     */
    public static final Object parseBean(String string, Class cls) {
        return parse(string, cls);
    }

    /**
     * Always requests the first page, numbered 0, and always includes company_id.
     */
    public final void loadPage(int size) {
        loadPageWithSize(0, size);
    }

    /**
     * Always sends company_id. For example, loadPageWithSize(2, 20) posts page 2, pagesize 20 and
     * the stored company_id.
     */
    public final void loadPageWithSize(int page, int size) {
        loadPageWithCompanyId(page, size, true);
    }

    /**
     * key, page and pagesize are always sent, but company_id only when isNeedCompanyId is true. If
     * building the params throws JSONException, no request goes out and the listener hears
     * nothing.
     */
    public final void loadPageWithCompanyId(int page, int size, boolean isNeedCompanyId) {
        JSONObject params = new JSONObject();

        try {
            DaoSharedPreferences instance = DaoSharedPreferences.getInstance();
            params.put("key", instance.getKey());
            if (isNeedCompanyId) {
                params.put("company_id", instance.getCompanyId());
            }

            params.put("page", page);
            // page and size go out as given, with no bounds checks, so the page numbering follows
            // the caller. loadPage starts at 0.
            params.put("pagesize", size);
            this.doOInPost("Api/Wuye/managerList", params);
        } catch (JSONException e) {
            // 参数构造失败时不发送请求
        }
    }

    @Override
    public void onResponse(@NonNull String responseBody, int requestCode) {
        if (this.listener != null) {
            // Parsing runs only while a listener is set. onSuccess accepts a null bean, so
            // listeners must handle one.
            ComplainAndReportCustomerListBean bean = (ComplainAndReportCustomerListBean) parseBean(responseBody, ComplainAndReportCustomerListBean.class);
            // The field is read into a local, and that same reference is null-checked and called.
            CustomerListCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onSuccess(bean);
            }
        }

    }

    @Override
    public void onFailure(@Nullable String errorMessage, int httpCode, int requestCode) {
        if (this.listener != null) {
            CustomerListCallBackListener callBackListener = this.listener;
            if (callBackListener != null) {
                callBackListener.onFailure(errorMessage, httpCode);
            }
        }

    }

    public interface CustomerListCallBackListener {
        void onSuccess(@Nullable ComplainAndReportCustomerListBean bean);

        void onFailure(@Nullable String errorMessage, int httpCode);
    }
}
