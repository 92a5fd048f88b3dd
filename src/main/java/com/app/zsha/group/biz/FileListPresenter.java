/*
 * Posts to "Member/MyFile/fileList" with the stored key, the page and a page size of 20 through
 * HttpBiz. HttpBiz answers through onResponse or onFailure, which pass the parsed list or the
 * error to the FileListCallback given at construction. With a null callback, results are dropped.
 */
package com.app.zsha.group.biz;

import com.app.zsha.api.HttpBiz;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.group.entity.MyFileEntity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads a page of the member's files ("my files"), newest first; pages count from 1.
 */
public class FileListPresenter extends HttpBiz {

    private static final int PAGE_SIZE = 20;

    private FileListCallback callback;

    public FileListPresenter(FileListCallback callback) {
        this.callback = callback;
    }

    public void requestFileList(int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", DaoSharedPreferences.getInstance().getKey());
            json.put("page", page);
            json.put("pagesize", PAGE_SIZE);
            doOInPost("Member/MyFile/fileList", json);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (callback != null) {
            // The anonymous TypeToken subclass keeps the element type MyFileEntity, which a plain
            // List.class would lose, so parseList can build typed objects.
            List<MyFileEntity> list = parseList(response, new TypeToken<List<MyFileEntity>>() {
            }.getType());
            callback.onFileListLoaded(list);
        }
    }

    @Override
    public void onFailure(String msg, int responseCode, int requestCode) {
        if (callback != null) {
            callback.onLoadError(msg, responseCode);
        }
    }

    public interface FileListCallback {
        void onFileListLoaded(List<MyFileEntity> fileList);

        /**
         * from_type receives the response code of the failed request.
         */
        void onLoadError(String msg, int from_type);
    }
}
