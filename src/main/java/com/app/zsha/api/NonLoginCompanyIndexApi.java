/*
 * Fetches the company home for a visitor who is not logged in: request posts with no body. The
 * reply is parsed into a CompanyIndexBean for the listener, if one is set, and a failure passes on
 * its message and code.
 */
package com.app.zsha.api;

import com.app.zsha.bean.CompanyIndexBean;

/**
 * 公司首页（未登录）
 */
public class NonLoginCompanyIndexApi extends HttpBiz {
    private NonLoginListener listener;

    public NonLoginCompanyIndexApi(NonLoginListener listener) {
        this.listener = listener;
    }

    public void request() {
        // No key is sent, so this works without a stored login.
        doOInPost("Home/Member/companyIndex_atx", null);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess(parse(response, CompanyIndexBean.class));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFailure(msg, responseCode);
        }
    }

    public interface NonLoginListener {
        void onSuccess(CompanyIndexBean response);

        void onFailure(String message, int errorType);
    }
}
