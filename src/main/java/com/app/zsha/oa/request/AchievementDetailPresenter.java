/*
 * Fetches one month's achievement record. request sends the stored key and company id with the
 * chosen year and month, and the reply is parsed into one UserAchievementsDetailBean for the
 * callback. No member id is sent.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.UserAchievementsDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's achievements of one month (Api/Achievements/getMemberHistoryInfo): score, task
 * points, completed tasks per level and the completed tasks.
 */
public class AchievementDetailPresenter extends HttpBiz {

    private AchievementDetailCallback listener;

    public AchievementDetailPresenter(AchievementDetailCallback listener) {
        this.listener = listener;
    }

    public void request(String year, String month) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            json.put("year", year);
            // The month goes out under the key "mouth", as written, so renaming that key changes
            // what the request sends.
            json.put("mouth", month);
            // Posting sits inside the try, so a body that fails to build means no request and no
            // callback.
            doOInPost("Api/Achievements/getMemberHistoryInfo", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Without a listener the reply is not parsed.
            listener.onSuccess(parse(response, UserAchievementsDetailBean.class));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface AchievementDetailCallback {
        void onSuccess(UserAchievementsDetailBean bean);

        void onFail(String msg, int responseCode);
    }
}
