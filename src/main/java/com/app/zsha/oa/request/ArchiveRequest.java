/*
 * Creates and edits archive records and reports plain success or failure to a single callback.
 * addArchive and editArchive build the same body parts: the session key, the text fields, a "pics"
 * array of strings and a "files" array of name/url objects, plus level and department, each
 * included only when present. Creation sends the company id and uses isSave to choose between two
 * endpoints. Editing sends the archive id and adds encryption fields only under the rules below.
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

public class ArchiveRequest extends HttpBiz {

    /**
     * Sentinel value passed as isSave to addArchive to route the body to the personal-archive
     * endpoint; in that case the value is not put into the body.
     */
    public static final int PERSONAL_ARCHIVE = -1;//表示个人档案
    private ArchiveCallback listener;

    public ArchiveRequest(ArchiveCallback listener) {
        this.listener = listener;
    }

    /**
     * 创建档案
     */
    public void addArchive(String title, String content, List<String> pics, List<OAAnnexBean> files, int level, String departmentId, int isSave, int isEncrypt, String password) {
        JSONObject json = new JSONObject();

        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(share.getCompanyId())) {
                json.put("company_id", share.getCompanyId());
            }
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            // A list that passes the check becomes an array of its strings in order, so two URLs
            // give a two-element array; otherwise "pics" is left out.
            if (!CollectionUtils.isEmpty(pics) && pics.size() > 0) {
                JSONArray picsJsonArray = new JSONArray();
                for (int i = 0; i < pics.size(); i++) {
                    picsJsonArray.put(pics.get(i));
                }
                json.put("pics", picsJsonArray);
            }
            if (!CollectionUtils.isEmpty(files) && files.size() > 0) {
                // Each annex contributes only its name and url, as one object per file in list
                // order.
                JSONArray array = new JSONArray();
                for (int i = 0; i < files.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", files.get(i).name);
                    jsonObject.put("url", files.get(i).url);
                    array.put(jsonObject);
                }
                json.put("files", array);
            }

            // Zero or negative levels count as unset and are not sent.
            if (level > 0) {
                json.put("level", level);
            }

            if (!TextUtils.isEmpty(departmentId)) {
                json.put("department_id", departmentId);
            }

            // is_encrypt is sent on every creation, but the password only when isEncrypt equals 1.
            json.put("is_encrypt", isEncrypt);
            if (isEncrypt == 1) {
                json.put("password", password);
            }

            // With isSave equal to -1, the body goes to addPersonalArchive without an is_save
            // field; any other value is sent as is_save to addArchive.
            if (isSave == PERSONAL_ARCHIVE) {
                doOInPost("Api/Archive/addPersonalArchive", json);
            } else {
                json.put("is_save", isSave);
                doOInPost("Api/Archive/addArchive", json);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 编辑档案
     */
    public void editArchive(String archiveId, String title, String content, List<String> pics, List<OAAnnexBean> files, int level, String departmentId, boolean isSetEncrypt, int isEncrypt, String password) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences share = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(share.getKey())) {
                json.put("key", share.getKey());
            }
            if (!TextUtils.isEmpty(archiveId)) {
                json.put("id", archiveId);
            }
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            if (!CollectionUtils.isEmpty(pics) && pics.size() > 0) {
                JSONArray picsJsonArray = new JSONArray();
                for (int i = 0; i < pics.size(); i++) {
                    picsJsonArray.put(pics.get(i));
                }
                json.put("pics", picsJsonArray);
            }

            if (!CollectionUtils.isEmpty(files) && files.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < files.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", files.get(i).name);
                    jsonObject.put("url", files.get(i).url);
                    array.put(jsonObject);
                }
                json.put("files", array);
            }
            if (level > 0) {
                json.put("level", level);
            }
            if (!TextUtils.isEmpty(departmentId)) {
                json.put("department_id", departmentId);
            }

            // When isSetEncrypt is false and isEncrypt is 1, no encryption fields are added to the
            // body at all.
            if (isSetEncrypt) { //如果已设置加密，编辑的时候才可以修改哦
                json.put("is_encrypt", isEncrypt);
                if (isEncrypt == 1) {
                    json.put("password", password);
                }
            } else { //表示原来未设，此时点击不加密则直接传0即可
                if (isEncrypt == 0) { //目前只支持不加密修改，若原来未加密，编辑的时候不做任何修改
                    json.put("is_encrypt", isEncrypt);
                }
            }

            // Editing sends no company id and always uses the single editArchive endpoint.
            doOInPost("Api/Archive/editArchive", json);
        } catch (JSONException e) {
        }
    }


    @Override
    public void onResponse(String response, int request) {
        if (null != listener) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(String errMsg, int errCode, int request) {
        if (null != listener) {
            listener.onFail(errMsg, errCode);
        }
    }

    public interface ArchiveCallback {
        void onSuccess();

        void onFail(String errorMsg, int errorCode);
    }

}
