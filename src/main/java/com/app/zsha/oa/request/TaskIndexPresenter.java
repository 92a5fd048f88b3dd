/*
 * Loads the task hall for the stored company. request sends the key, company id, task kind and
 * paging values, and the reply is parsed into one GetTaskIndexBean for the callback.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.GetTaskIndexBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company's task hall (Api/Task/getTaskIndex): how many tasks there are in all, to claim, going
 * and done, and one page of the tasks of a kind (0 reward tasks, 1 going, 2 done); a limit of 0
 * asks for the counts alone.
 */
public class TaskIndexPresenter extends HttpBiz {

    private TaskIndexCallback listener;

    public TaskIndexPresenter(TaskIndexCallback listener) {
        this.listener = listener;
    }

    public void request(int type, int page, int limit) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            json.put("key", sp.getKey());
            json.put("company_id", sp.getCompanyId());
            json.put("type", type);
            json.put("page", page);
            // Passing limit 0 refreshes only the counts, and type and page still go out with it.
            json.put("limit", limit);
            // Posting is inside the try, so a failed body build sends nothing and no callback
            // runs.
            doOInPost("Api/Task/getTaskIndex", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Without a listener the reply is dropped unparsed.
            listener.onSuccess(parse(response, GetTaskIndexBean.class));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface TaskIndexCallback {
        void onSuccess(GetTaskIndexBean bean);

        void onFail(String msg, int responseCode);
    }
}
