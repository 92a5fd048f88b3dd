/*
 * Loads a company's visitor history, filtered by keyword, with a page size and page number chosen
 * by the caller. Unlike the other requests here, it reads the key through getKey and takes
 * company_id as an argument. It also puts every field without an emptiness check and posts through
 * doOInPost. Each response is parsed into one OAVisitorCompanyHistoryListBean. The listener is
 * attached through setMListener instead of a constructor, so the result of a request answered
 * before that call is dropped.
 */
package com.app.zsha.oa.request;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAVisitorCompanyHistoryListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来访历史记录数据
 */
public final class OAVistorCompanyListBIZ extends HttpBiz {
    @Nullable
    private OnCallBackListener mListener;

    @Nullable
    public final OnCallBackListener getMListener() {
        return mListener;
    }

    public final void setMListener(@Nullable OnCallBackListener onMListener) {
        this.mListener = onMListener;
    }

    @Nullable
    private Integer type;

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    public final void getCoVisitorHistoryList(@Nullable String name, int pageSize, int page, @Nullable String company_id) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            object.put("key", sp.getKey());
            object.put("keywords", name);
            object.put("pagesize", pageSize);
            object.put("page", page);
            object.put("company_id", company_id);
            doOInPost("api/wuye/getCoVistorHistoryAllList", object);
        } catch (JSONException e) {
        }
    }

    /**
     * A static wrapper over HttpBiz.parse that returns Object, so callers must cast the result to
     * the class they passed.
     */
    public static final Object parseBean(String json, Class clazz) {
        return HttpBiz.parse(json, clazz);
    }

    @Override
    public void onFailure(@Nullable String response, int code, int reqestCode) {
        if (mListener != null) {
            mListener.onFail(response, code);
        }
    }

    @Override
    public void onResponse(@Nullable String response, int reqestCode) {
        // The bean is parsed before the listener check, so parsing runs even when no listener is
        // set.
        OAVisitorCompanyHistoryListBean bean = (OAVisitorCompanyHistoryListBean) parseBean(response, OAVisitorCompanyHistoryListBean.class);
        if (mListener != null) {
            mListener.onSuccess(bean);
        }
    }

    public interface OnCallBackListener {
        void onSuccess(@NotNull OAVisitorCompanyHistoryListBean beans);

        void onFail(@Nullable String msg, int result);
    }
}
