/*
 * Lets the member pick any number of files with ACTION_GET_CONTENT, copies each into the app's
 * cache, and uploads the copies in one AttachUploadBiz call while a blocking dialog is shown. The
 * returned OAAnnexBean items are appended to annexList, which the list adapter shows and whose
 * rows can be deleted. A file that cannot be read is skipped with a toast, and the others still
 * upload.
 */
package com.app.zsha.oa.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.oa.adapter.OAAnnexListAdapter;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.request.AttachUploadBiz;
import com.app.zsha.widget.UnScrollListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Attachments of a post being written: "添加附件" picks files, each is uploaded at once
 * (Oa/OaAttach/uploadAttachs) and listed with its name and size; getAnnexList gives what was
 * uploaded, for the post's request.
 */
public class UploadAnnexFragment extends BaseFragment implements AttachUploadBiz.AttachUploadCallback {

    private static final int REQUEST_FILES = 0x131;

    /**
     * Shared with the adapter and handed out by getAnnexList; removals and uploads change this
     * list in place.
     */
    private final ArrayList<OAAnnexBean> annexList = new ArrayList<>();
    private OAAnnexListAdapter adapter;
    private AttachUploadBiz uploadBiz;

    public static UploadAnnexFragment newInstance() {
        return new UploadAnnexFragment();
    }

    public ArrayList<OAAnnexBean> getAnnexList() {
        return annexList;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_upload_annex, container, false);
    }

    @Override
    protected void findView() {
        adapter = new OAAnnexListAdapter(mContext);
        adapter.setOnDeleteListener(new OAAnnexListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // position indexes annexList, the list the adapter was given, so removing from it
                // and resetting the adapter keeps both in step; the removal only happens locally.
                annexList.remove(position);
                adapter.setDataSource(annexList);
            }
        });
        ((UnScrollListView) findViewById(R.id.annex_list_view)).setAdapter(adapter);
        setViewOnClickListener(this, findViewById(R.id.annex_add_tv));
    }

    @Override
    protected void initialize() {
        // Created in initialize, after findView, so it exists before any pick can return.
        uploadBiz = new AttachUploadBiz(this);
        adapter.setDataSource(annexList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.annex_add_tv) {
            // Any type may be picked, limited to openable content, and several at once where the
            // picker allows.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_FILES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData; a single pick may come only in getData, which is used
        // just when the clip gave nothing.
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                // A failed copy drops only that file: picking three files with one unreadable
                // still uploads two.
                paths.add(copyToCache(uri));
            } catch (IOException e) {
                ToastHelper.show(mContext, "文件读取失败");
            }
        }
        if (!paths.isEmpty()) {
            // One upload call covers all the paths; the dialog blocks the screen until onSuccess
            // or onFailure dismisses it.
            uploadBiz.uploadAttachments(paths, "file");
            showNotTouchDialog();
        }
    }

    /**
     * The upload takes local paths, so a picked document is copied under its own name first.
     */
    private String copyToCache(Uri uri) throws IOException {
        // Fallback name used when the provider gives no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no name from the provider: the Uri's last segment stays
        }
        // A fresh random directory per file means two picks with the same name never overwrite
        // each other, and each keeps its own name for the upload.
        File dir = new File(new File(mContext.getCacheDir(), "annex"), UUID.randomUUID().toString());
        dir.mkdirs();
        // getName keeps only the last path part of the display name, so the copy stays inside dir.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; turning that into an IOException makes the caller
            // skip the file with a toast.
            if (in == null) {
                throw new IOException("no stream");
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onSuccess(List<OAAnnexBean> data) {
        // New uploads go after earlier ones, in the order the reply lists them.
        dismissNotTouchDialog();
        annexList.addAll(data);
        adapter.setDataSource(annexList);
    }

    @Override
    public void onFailure(String errorMsg, int responseCode) {
        dismissNotTouchDialog();
        ToastHelper.show(mContext, errorMsg);
    }
}
