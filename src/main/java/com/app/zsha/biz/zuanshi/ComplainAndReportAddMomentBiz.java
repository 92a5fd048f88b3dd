/*
 * Adds a message to a complaint's history. addMoment puts the key, the current company_id, the
 * record id and the content into one JSON body and posts it. onResponse reports success without
 * reading the reply, and onFailure passes the message and code on, both to the listener given to
 * the constructor.
 */
package com.app.zsha.biz.zuanshi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a follow-up entry to Api/Wuye/addRepairs_moment for the record named by id.
 */
public final class ComplainAndReportAddMomentBiz extends HttpBiz {
    private CallBackListener callBackListener;

    public ComplainAndReportAddMomentBiz(@NonNull CallBackListener listenter) {
        this.callBackListener = listenter;
    }

    /**
     * If building the JSON throws, the exception is swallowed, so no request is made and the
     * listener is never called.
     */
    public final void addMoment(@NonNull String id, @NonNull String content) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            object.put("key", preferences.getKey());
            object.put("company_id", preferences.getCompanyId());
            // content is sent exactly as passed, with no trimming or length check here.
            object.put("id", id);
            object.put("content", content);
            doOInPost("Api/Wuye/addRepairs_moment", object);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(@NonNull String response, int requestCode) {
        // The reply body is ignored, so the caller gets only a signal and no data. Anything the
        // transport delivers as a response counts as success.
        if (callBackListener != null) {
            CallBackListener listener = callBackListener;
            if (listener != null) {
                listener.onSuccess();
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

    public interface CallBackListener {
        void onSuccess();

        void onFailure(@Nullable String msg, int responseCode);
    }
}
