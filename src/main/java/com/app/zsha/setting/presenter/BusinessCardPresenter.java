/*
 * requestBusinessCard posts the stored login key and a member id to the card endpoint through
 * HttpBiz. The reply comes back to onResponse, which parses it into a BusinessCardBean for the
 * view. Failures go to the view's onLoadFailed with the message and code. Neither callback reads
 * the request code.
 */
package com.app.zsha.setting.presenter;

import com.app.zsha.api.ApiUrls;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.setting.bean.BusinessCardBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片信息: a member's business card.
 */
public class BusinessCardPresenter extends HttpBiz {
    private BusinessCardView view;

    public BusinessCardPresenter(BusinessCardView view) {
        this.view = view;
    }

    public void requestBusinessCard(String memberId) {
        JSONObject data = new JSONObject();
        try {
            data.put("key", DaoSharedPreferences.getInstance().getKey());
            data.put("member_id", memberId);
        } catch (JSONException e) {
        }
        doPost(ApiUrls.MEMBER_MEMCARD_INFO, data);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        view.onBusinessCardLoaded(parse(response, BusinessCardBean.class));
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        view.onLoadFailed(msg, responseCode);
    }

    public interface BusinessCardView {
        void onBusinessCardLoaded(BusinessCardBean bean);

        void onLoadFailed(String error, int code);
    }
}
