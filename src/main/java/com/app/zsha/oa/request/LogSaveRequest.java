/*
 * Creates or updates a log, or marks one as deleted, with both operations posted under code
 * "1039", and reports only success or failure. requestSaveLog sends title, description, picture
 * URLs and attachment descriptors along with the id and the delete flag. requestSetDeleted sends
 * only the id and the delete flag. Both add the stored session key and company id, share a single
 * listener, and never read the reply body.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.library.utils.CollectionUtils;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogSaveRequest extends HttpBiz {

    private LogSaveListener listener;

    public LogSaveRequest(LogSaveListener listener) {
        this.listener = listener;
    }

    /**
     * 保存日志
     */
    public void requestSaveLog(
            String title,
            String description,
            String id,
            List<String> picList,
            List<OAAnnexBean> fileList,
            String is_delete,
            boolean isAdd) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty("" + id)) {
                jsonObject.put("id", id);
            }
            if (!TextUtils.isEmpty(title)) {
                jsonObject.put("title", title);
            }
            if (!TextUtils.isEmpty(description)) {
                jsonObject.put("description", description);
            }
            // is_delete is put without any check; with org.json a null value leaves the key out of
            // the body.
            jsonObject.put("is_delete", is_delete);
            // pics becomes a JSON array of the strings in list order, for example
            // ["a.jpg","b.jpg"], and is left out when the list is empty.
            if (!CollectionUtils.isEmpty(picList) && picList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < picList.size(); i++) {
                    jsonArray.put(picList.get(i));
                }
                jsonObject.put("pics", jsonArray);
            }

            if (!CollectionUtils.isEmpty(fileList) && fileList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < fileList.size(); i++) {
                    // Each attachment becomes an object built from the name, url and size fields
                    // of its OAAnnexBean, for example {"name":...,"url":...,"size":...}.
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("name", fileList.get(i).name);
                    jsonObject2.put("url", fileList.get(i).url);
                    jsonObject2.put("size", fileList.get(i).size);
                    jsonArray.put(jsonObject2);
                }
                // Attachments go under the singular key file, while pictures go under pics.
                jsonObject.put("file", jsonArray);
            }
            doOAPost("1039", jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * 标记日志删除
     */
    public void requestSetDeleted(String id, String is_delete, boolean isAdd) {
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences daoSharedPreferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(daoSharedPreferences.getUserKey())) {
                jsonObject.put("key", daoSharedPreferences.getUserKey());
            }
            if (!TextUtils.isEmpty(daoSharedPreferences.getCompanyId())) {
                jsonObject.put("company_id", daoSharedPreferences.getCompanyId());
            }
            if (!TextUtils.isEmpty("" + id)) {
                jsonObject.put("id", id);
            }
            // This goes to the same code as requestSaveLog but carries only the id and the delete
            // flag, so title, description and attachments are not resent.
            jsonObject.put("is_delete", is_delete);
            doOAPost("1039", jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // requestCode is ignored, so a save and a delete both report plain success here.
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (null != listener) {
            listener.onFail(msg, responseCode);
        }
    }

    public interface LogSaveListener {
        void onFail(String msg, int errno);

        void onSuccess();
    }
}
