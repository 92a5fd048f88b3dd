/*
 * Loads pages of the member's monthly achievement history. request sends the stored key and
 * company id with a page number and size, and the reply is parsed into a list of
 * UserAchievementsHistoryTotalListBean for the callback.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.UserAchievementsHistoryTotalListBean;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The member's achievement history (Api/Achievements/getMemberHistory): the months in which the
 * member completed tasks, newest first, with each month's score. Pages count from 0.
 */
public class AchievementHistoryPresenter extends HttpBiz {

    private LoadCallback listener;

    public AchievementHistoryPresenter(LoadCallback listener) {
        this.listener = listener;
    }

    public void request(int page, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            // The paging fields are named pagenum and pagesize here, not page and limit as in the
            // task requests. Page 0 with size 10 asks for the newest ten months.
            json.put("pagenum", page);
            json.put("pagesize", pageSize);
            // Posting happens inside the try, so nothing is sent when building the body throws.
            doOInPost("Api/Achievements/getMemberHistory", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Without a listener the reply is not even parsed, and failures are dropped the same way.
        if (listener != null) {
            List<UserAchievementsHistoryTotalListBean> list = parseList(response,
                    new TypeToken<List<UserAchievementsHistoryTotalListBean>>() {
                    }.getType());
            listener.onSuccess(list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface LoadCallback {
        void onSuccess(List<UserAchievementsHistoryTotalListBean> list);

        void onFail(String msg, int responseCode);
    }
}
