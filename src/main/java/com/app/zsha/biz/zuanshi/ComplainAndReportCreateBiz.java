/*
 * Creates a complaint or repair entry. addRepair builds one JSON body from the stored key and
 * company, the given type and content, and the picture URLs as an array, then posts it. The
 * HttpBiz callbacks report only success or failure to the listener fixed at construction, since
 * the reply body is not read.
 */
package com.app.zsha.biz.zuanshi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no request state between calls apart from the listener, so the same object can call
 * addRepair again for another entry.
 */
public final class ComplainAndReportCreateBiz extends HttpBiz {
    private CallBackListener callBackListener;

    public ComplainAndReportCreateBiz(@NonNull CallBackListener listenter) {
        this.callBackListener = listenter;
    }

    /**
     * Posts a new entry to Api/Wuye/addRepairs. A JSONException is swallowed, so no request is
     * sent and no callback fires.
     */
    public final void addRepair(int type, @NonNull String content, @NonNull List<String> pics) {
        JSONObject object = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            object.put("key", preferences.getKey());
            object.put("company_id", preferences.getCompanyId());
            // type is sent as an int exactly as given, with no range check here.
            object.put("type", type);
            object.put("content", content);
            JSONArray newArray = new JSONArray();
            JSONArray array = newArray;
            // An empty list leaves out the "pics" key entirely rather than sending an empty array.
            // The server sees no field in that case.
            if (!pics.isEmpty()) {
                int index = 0;
                // Pictures are added in list order, so their order on the server matches the
                // caller's list.
                for (int count = pics.size(); index < count; ++index) {
                    // For example, pics ["a.jpg", "b.jpg"] becomes "pics":["a.jpg","b.jpg"].
                    array.put(pics.get(index));
                }

                object.put("pics", array);
            }

            doOInPost("Api/Wuye/addRepairs", object);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResponse(@NonNull String response, int requestCode) {
        // The reply body is not read, so no id of the new entry reaches the caller.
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
