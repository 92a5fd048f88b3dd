/*
 * Loads the provinces and their cities for a work-city picker. request posts to the workCity path,
 * and onResponse parses the reply into a list of HRJobCityBean for the callback.
 */
package com.app.zsha.oa.hr.api;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.oa.hr.bean.HRJobCityBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 工作城市：省份及其城市
 */
public class HrJobCityApi extends HttpBiz {
    private HrJobCityCallback listener;

    public HrJobCityApi(HrJobCityCallback listener) {
        this.listener = listener;
    }

    public void request() {
        // The post carries no body at all, not even the session key.
        doOInPost("Api/Personnel/workCity", null);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess(parseList(response, new TypeToken<List<HRJobCityBean>>() {
            }.getType()));
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        // With no listener, both results and failures are dropped.
        if (listener != null) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface HrJobCityCallback {
        void onSuccess(List<HRJobCityBean> list);

        void onFail(String err, int errCode);
    }
}
