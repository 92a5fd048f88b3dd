/*
 * Adds, edits and deletes finance records, and all three share one listener and one onResponse.
 * Each request starts with the key and company id from preferences, added only when non-empty. Add
 * and edit then put the record fields and turn picture URLs and attachments into JSON arrays.
 * Because the reply is parsed as a plain Object and requestCode is ignored, the listener cannot
 * tell which of the three calls answered.
 */
package com.app.zsha.oa.request;

import android.text.TextUtils;

import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.library.utils.ListUtils;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;

public class FinancialRecordBiz extends HttpBiz {

    /**
     * 新增财务记录
     */
    public void addRecord(String type, String recordTime, String amount, String title, String content, List<String> pics, List<OAAnnexBean> file, String categoryId) {
        // Add sends "type" and no "id", while edit sends "id" and no "type".
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }
            jsonObject.put("type", type);
            jsonObject.put("record_time", recordTime);
            jsonObject.put("amount", amount);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("category_id", categoryId);
            // The pics array is added only when ListUtils reports the list non-empty and its size
            // is above zero. An empty or null list omits the key entirely instead of sending [].
            if (!ListUtils.isEmpty(pics)) {
                if (pics.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    // URL strings are copied in list order into the array.
                    for (int i = 0; i < pics.size(); i++) {
                        jsonArray.put(pics.get(i));
                    }
                    jsonObject.put("pics", jsonArray);
                }
            }
            if (!ListUtils.isEmpty(file)) {
                if (file.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < file.size(); i++) {
                       // Each attachment becomes {name, url, size} from the bean's fields. Two
                       // attachments therefore yield a two-element "file" array in the same order.
                       JSONObject object = new JSONObject();
                       object.put("name",file.get(i).name);
                       object.put("url",file.get(i).url);
                       object.put("size",file.get(i).size);
                       jsonArray.put(object);
                    }
                    jsonObject.put("file", jsonArray);
                }
            }
            // Any JSONException, including one from an attachment field, drops the whole request
            // without a callback.
            doOInPost("/Api/Financial/addFinancialRecord", jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * 编辑财务记录
     */
    public void editRecord(String recordId,String recordTime, String amount, String title, String content, List<String> pics, List<OAAnnexBean> file, String categoryId) {
        // Same body as addRecord except that "id" replaces "type". Pics or files that are empty
        // are left out, not sent as empty arrays.
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }
            // recordId and the other strings are put as given, so a null value removes that key
            // from the body.
            jsonObject.put("id", recordId);
            jsonObject.put("record_time", recordTime);
            jsonObject.put("amount", amount);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("category_id", categoryId);
            if (!ListUtils.isEmpty(pics)) {
                if (pics.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < pics.size(); i++) {
                        jsonArray.put(pics.get(i));
                    }
                    jsonObject.put("pics", jsonArray);
                }
            }
            if (!ListUtils.isEmpty(file)) {
                if (file.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < file.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("name",file.get(i).name);
                        object.put("url",file.get(i).url);
                        object.put("size",file.get(i).size);
                        jsonArray.put(object);
                    }
                    jsonObject.put("file", jsonArray);
                }
            }
            // Shares onResponse with add and delete, so success gives only a generic parsed
            // Object.
            doOInPost("/Api/Financial/editFinancialRecord", jsonObject);
        } catch (JSONException e) {
        }
    }


    /**
     * 删除财务记录
     */
    public void deleteRecord(String recordId) {
        // Only the key, company id and record id are sent.
        JSONObject jsonObject = new JSONObject();
        try {
            DaoSharedPreferences preferences = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(preferences.getUserKey())) {
                jsonObject.put("key", preferences.getUserKey());

            }
            if (!TextUtils.isEmpty(preferences.getCompanyId())) {
                jsonObject.put("company_id", preferences.getCompanyId());
            }
            jsonObject.put("id",recordId );

            doOInPost("/Api/Financial/deleteFinancialRecord", jsonObject);
        } catch (JSONException e) {
        }
    }


    @Override
    public void onResponse(String response, int requestCode) {
        if (listener != null) {
            // Parsing into Object.class keeps whatever structure the reply has, so callers must
            // inspect it themselves.
            Object object = parse(response, Object.class);
            listener.onSuccess(object);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        listener.onFail(msg,responseCode);
    }


    private FinancialRecordListener listener;

    public FinancialRecordBiz(FinancialRecordListener listener) {
        this.listener = listener;
    }

    public interface FinancialRecordListener {
        void onSuccess(Object object);

        void onFail(String msg, int code);
    }
}
