/*
 * Builds the JSON body for a new announcement and posts it under OA code "1050" through the
 * inherited doOAPost. The session key and company id come from the DaoSharedPreferences singleton,
 * and the rest comes from the caller. Most fields are added only when non-empty. The outcome
 * arrives through the onResponse and onFailure overrides, which pass it to the Callback given at
 * construction without reading the response body.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.library.utils.ListUtils;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementAddRequest extends HttpBiz {

    /**
     * May be null; each callback method checks it first, so a request built with null still posts
     * but reports nothing.
     */
    private Callback listener;

    public AnnouncementAddRequest(Callback listener) {
        this.listener = listener;
    }

    public void addAnnouncement(String title, String content, String annex, String department_ids,
                                List<String> pic, List<OAAnnexBean> files, String department_sign) {

        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences sp = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(sp.getKey())) {
                json.put("key", sp.getKey());
            }
            if (!TextUtils.isEmpty(sp.getCompanyId())) {
                json.put("company_id", sp.getCompanyId());
            }
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            // Unlike the other fields, department_sign is put without an emptiness check.
            json.put("department_sign",department_sign);
            if (!TextUtils.isEmpty(department_ids)) {
                json.put("department_ids", department_ids);
            }
            // Picture URLs become a flat JSON array of strings under "pic"; two entries "a" and
            // "b" give ["a","b"].
            if (!ListUtils.isEmpty(pic) && pic.size() > 0) {
                JSONArray pics = new JSONArray();
                for (int i = 0; i < pic.size(); i++) {
                    pics.put(pic.get(i));
                }
                json.put("pic", pics);
            }

            // Each attachment becomes an object holding its name and url, and these are collected
            // under the singular key "file"; an empty or null list leaves the key out.
            if (!ListUtils.isEmpty(files) && files.size() > 0) {
                JSONArray files_array = new JSONArray();
                for (int i = 0; i < files.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("name", files.get(i).name);
                    item.put("url", files.get(i).url);
                    files_array.put(item);
                }
                json.put("file", files_array);
            }

            doOAPost("1050", json);

        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (listener != null) {
            listener.onError(msg, responseCode);
        }
    }

    public interface Callback {
        void onSuccess();

        void onError(String msg, int responseCode);
    }
}
