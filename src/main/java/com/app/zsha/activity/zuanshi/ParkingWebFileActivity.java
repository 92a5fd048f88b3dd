/*
 * Shows the user's uploaded files, keeps only the Excel ones, and hands the chosen file back to
 * the calling activity as its result. `initialize` asks `FileListPresenter` for page 1, and
 * pull-to-refresh asks again. The presenter answers through `onFileListLoaded` or `onLoadError`,
 * which refill or empty the list. The adapter's `selectedPosition` indexes the filtered `files`
 * list, so the list given to the adapter and the one read on submit must be the same. When nothing
 * loads, tapping the empty view opens a dialog that copies an upload web address to the clipboard.
 */
package com.app.zsha.activity.zuanshi;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.app.zsha.R;
import com.app.zsha.activity.CaptureActivity;
import com.app.zsha.adapter.zuanshi.MyFileAdapter;
import com.app.zsha.group.biz.FileListPresenter;
import com.app.zsha.group.entity.MyFileEntity;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class ParkingWebFileActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, FileListPresenter.FileListCallback {

    private MyFileAdapter adapter;

    /**
     * Page number sent to the presenter; only ever set to 1 in the shown code.
     */
    private int page = 1;

    private PullToRefreshListView listView;

    /**
     * Excel-only subset of the last loaded list, and the same object passed to the adapter, so a
     * selected row index points into it directly.
     */
    private ArrayList<MyFileEntity> files;

    private FileListPresenter filePresenter;

    private TextView submitButton;

    private LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_web_my_file);

    }

    @Override
    protected void findView() {
        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setOnRefreshListener(this);
        submitButton = (TextView) findViewById(R.id.file_btn_submit);
        submitButton.setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.file_empty_view);
        ((TextView) findViewById(R.id.file_url)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).setTitle("我的文件")
                .setRightImage(R.drawable.home_scan).setRightOnClickListener(this).build();
        files = new ArrayList<>();
        adapter = new MyFileAdapter(this);
        // `listView` is assigned in `findView`, so views must be found before this runs.
        listView.setAdapter(adapter);
        filePresenter = new FileListPresenter(this);
        // The first load; its result arrives later through `onFileListLoaded` or `onLoadError`.
        filePresenter.requestFileList(page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.file_btn_submit:
                // -1 means no row is chosen; it is reset to -1 after every load, so a stale index
                // can't reach `files.get`.
                if (adapter.selectedPosition != -1) {
                    Intent intent = new Intent();
                    // This `putExtra` overload requires `MyFileEntity` to be `Serializable` or
                    // `Parcelable`; the caller reads it under the key "file".
                    intent.putExtra("file", files.get(adapter.selectedPosition));
                    setResult(RESULT_OK, intent);
                    finish();
                } else ToastHelper.show(mContext, "请选择Excel文件");
                break;
            case R.id.right_iv:
                Intent scanIntent = new Intent(ParkingWebFileActivity.this, CaptureActivity.class);
                // The scan screen is opened with plain `startActivity`, so nothing comes back here
                // from it.
                scanIntent.putExtra("extra:is_up_file_annex", true);
                startActivity(scanIntent);
                break;
        }
    }

    @Override
    public void onFileListLoaded(List<MyFileEntity> fileList) {
        // Stops the refresh spinner before either branch, so it also stops when the list is empty.
        listView.onRefreshComplete();

        // Cleared first so a refresh replaces the old rows instead of appending to them.
        files.clear();
        if (fileList != null && fileList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            for (MyFileEntity entity : fileList) {
                // Case-insensitive suffix test: "Report.XLSX" and "a.xls" are kept, "a.pdf" is
                // dropped.
                if (entity.name.toLowerCase().endsWith(".xlsx") || entity.name.toLowerCase().endsWith(".xls")) {
                    files.add(entity);
                }
            }
        } else {
            submitButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCopyUrlDialog();
                }
            });

        }
        // Clears the selection because an old index would point into the new list.
        adapter.selectedPosition = -1;
        // `files` is refilled in place, so the adapter receives the same list that submit indexes.
        adapter.setData(files);
    }

    /**
     * Reuses a two-option photo dialog layout: it hides one option and the title, and relabels the
     * other as "copy web address".
     */
    private void showCopyUrlDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.person_photo_dialog, null);
        ((TextView) dialogView.findViewById(R.id.local_phone)).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.take_phone)).setText("复制网址");
        ((LinearLayout) dialogView.findViewById(R.id.title_layout)).setVisibility(View.GONE);
        dialogView.findViewById(R.id.take_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed upload address; the toast then reads the clipboard back to show
                // what was copied.
                clip.setText("http://www.fileupload.example/webupload");
                ToastHelper.show(ParkingWebFileActivity.this, "复制成功" + clip.getText());
                dialog.dismiss();
            }
        });
        ((TextView) dialogView.findViewById(R.id.take_phone_cancel)).setTextColor(getResources().getColor(R.color.red_txt));
        dialogView.findViewById(R.id.take_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void onLoadError(String msg, int from_type) {
        // On error the current rows stay as they were; only the spinner stops and the empty view
        // with its copy dialog appears.
        listView.onRefreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCopyUrlDialog();
            }
        });
        ToastHelper.show(this, msg);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always reloads from the first page.
        page = 1;
        filePresenter.requestFileList(page);
    }
}
