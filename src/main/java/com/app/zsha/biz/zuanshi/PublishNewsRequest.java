/*
 * Publishes a news or announcement item for the current company, with text, an author nickname,
 * optional picture strings and optional attachments. publishNews assembles a JSON body in which
 * pics becomes a JSON array of strings and files becomes an array of objects with name, url and
 * size. It then posts the body to api/wuye/publish, and onResponse calls onPublished without
 * reading the body.
 */
package com.app.zsha.biz.zuanshi;

import android.text.TextUtils;

import com.app.library.utils.CollectionUtils;
import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 发布新闻公告
 */
public class PublishNewsRequest extends HttpBiz {
    private PublishNewsCallback callback;

    public PublishNewsRequest(PublishNewsCallback callback) {
        this.callback = callback;
    }

    public void publishNews(int type, String title, String content, String nickName,
                            List<String> pics, List<OAAnnexBean> files) {
        JSONObject json = new JSONObject();
        try {
            DaoSharedPreferences mSpf = DaoSharedPreferences.getInstance();
            if (!TextUtils.isEmpty(mSpf.getKey())) {
                json.put("key", mSpf.getKey());
            }
            // company_id and the text fields go in unconditionally, unlike the key.
            json.put("company_id", mSpf.getCompanyId());
            json.put("type", type);
            json.put("title", title);
            json.put("content", content);
            json.put("nickname", nickName);

            JSONArray picsArray = new JSONArray();
            // A null or empty pics list leaves the pics field out entirely instead of sending an
            // empty array; files are handled the same way below.
            if (!CollectionUtils.isEmpty(pics) && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    picsArray.put(pics.get(i));
                }
                json.put("pics", picsArray);
            }

            JSONArray filesArray = new JSONArray();
            if (!CollectionUtils.isEmpty(files) && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    // Each OAAnnexBean becomes its own object, so the request carries name, url
                    // and size for each attachment, in list order.
                    JSONObject fileJson = new JSONObject();
                    fileJson.put("name", files.get(i).name);
                    fileJson.put("url", files.get(i).url);
                    fileJson.put("size", files.get(i).size);

                    filesArray.put(fileJson);
                }
                json.put("files", filesArray);
            }

            doOInPost("api/wuye/publish", json);
        } catch (JSONException e) {

        }
    }

    /**
     * Success carries no data to the callback.
     */
    @Override
    public void onResponse(String result, int what) {
        if (callback != null) {
            callback.onPublished();
        }
    }

    @Override
    public void onFailure(String error, int what, int errorCode) {
        if (callback != null) {
            callback.onError(error, what);
        }
    }

    public interface PublishNewsCallback {
        void onPublished();

        void onError(String errorMsg, int code);
    }
}
