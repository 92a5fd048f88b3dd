/*
 * Lets the user upload or pick parking-space Excel files, lists the files already on the server,
 * and imports the selected one. ExcelImportRequest supplies the list and performs the import. A
 * local file goes through AttachUploadBiz, and a file chosen in ParkingWebFileActivity has its id
 * sent through CarExcelListRequest; both success paths fetch the list again. selectedIndex is
 * shared by the adapter, the list callback and the submit button: each load resets it to 0 or -1,
 * and it must index excelBeans when submit is pressed. Row errors from an import, when any arrive,
 * open OAParkingImportResultActivity.
 */
package com.app.zsha.activity.zuanshi;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.ParkingExcelBean;
import com.app.zsha.bean.zuanshi.ParkingExcelErrorBean;
import com.app.zsha.biz.zuanshi.CarExcelListRequest;
import com.app.zsha.biz.zuanshi.ExcelImportRequest;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.group.entity.MyFileEntity;
import com.app.zsha.oa.activity.OAFileHomeActivity;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.request.AttachUploadBiz;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.widget.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OAParkingImportActivity extends BaseFragmentActivity implements View.OnClickListener, XRecyclerView.PullLoadListener {
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    private TextView downloadView;
    private TextView guideView;
    private AttachUploadBiz uploadPresenter;
    private ExcelImportRequest importPresenter;
    private List<ParkingExcelBean> excelBeans = new ArrayList<>();
    /**
     * The index in excelBeans of the row marked as selected, or -1 for none; the submit handler
     * checks for -1 before calling get.
     */
    private int selectedIndex = -1;
    /**
     * Handles files picked under request code 0x129; its success only triggers a list reload.
     */
    private CarExcelListRequest filePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String category) {
        setContentView(R.layout.oa_activity_parking_import);
    }


    @Override
    protected void findView() {
        listView = (XRecyclerView) findViewById(R.id.rv);
        downloadView = (TextView) findViewById(R.id.download);
        downloadView.setOnClickListener(this);
        // setFlags replaces all of the paint's flags with the underline flag alone, so any other
        // flags on this text are cleared.
        downloadView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guideView = (TextView) findViewById(R.id.guide);
        guideView.setOnClickListener(this);
        // The same flag replacement applies to the guide link.
        guideView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_nodata)).setText("当前暂无附件");
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("导入车位").setLeftImage(R.drawable.back_btn).setLeftClickListener(this).setRightText("添加").setRightOnClickListener(this).build();
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh reloads through onRefresh; loading more is off because the whole list
        // arrives in one callback.
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(false);
        listView.setLoadingListener(this);
        listView.setEmptyView(findViewById(R.id.emptyView));

        adapter = new CommonRecyclerViewAdapter<ParkingExcelBean>(mContext, R.layout.item_parking_import, excelBeans) {
            @Override
            protected void convert(ViewHolder holder, ParkingExcelBean bean, final int position) {
                holder.setText(R.id.name, "" + bean.name);
                // add_time is formatted as a year-month-day date with no time part.
                holder.setText(R.id.time, DateFormatUtil.formatSeconds(bean.add_time, "yyyy-MM-dd"));
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                // The position given to convert is the excelBeans index, so it is compared and
                // stored as it is. For example, the row at position 0 is
                // excelBeans[0].
                if (selectedIndex == position) {
                    iv.setImageResource(R.drawable.moment_default_store_selected);
                } else {
                    iv.setImageResource(R.drawable.moment_default_store_unselected);
                }

                holder.setOnClickListener(R.id.rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a row only moves the index and redraws the list; nothing is
                        // sent until the submit button is pressed.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        importPresenter = new ExcelImportRequest(new ExcelImportRequest.ExcelImportCallback() {
            @Override
            public void onImported(String message) {
                // A finished import closes the screen; RESULT_OK was already set when submit was
                // pressed.
                finish();
            }

            @Override
            public void onExcelListLoaded(List<ParkingExcelBean> list) {
                // refreshComplete runs first, so the pull indicator stops whether or not the list
                // changed.
                listView.refreshComplete();
                excelBeans.clear();
                excelBeans.addAll(list);
                // Each load resets the selection: when files exist the first one is selected (for
                // three files, index 0 is marked); otherwise the index is -1 so submit refuses.
                // The download text, which opens the copy dialog, shows only when files exist.
                if (excelBeans.size() == 0) {
                    selectedIndex = -1;
                    downloadView.setVisibility(View.GONE);
                } else {
                    selectedIndex = 0;
                    downloadView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int errorCode) {
                // Failure also stops the pull indicator; the old list and selection stay.
                listView.refreshComplete();
                ToastHelper.show(mContext, error);
            }

            @Override
            public void onExcelErrorsLoaded(List<ParkingExcelErrorBean> list) {
                // Only a non-empty error list opens the result screen. The list is passed whole as
                // a Serializable extra, so its runtime type must be serializable.
                if (list.size() > 0) {
                    startActivity(new Intent(mContext, OAParkingImportResultActivity.class).putExtra("extra:list", (Serializable) list));
                }
            }
        });
        importPresenter.fetchExcelList();

        uploadPresenter = new AttachUploadBiz(new AttachUploadBiz.AttachUploadCallback() {
            @Override
            public void onSuccess(List<OAAnnexBean> beans) {
                // Upload success closes the blocking dialog opened in onActivityResult and reloads
                // the list so the new file appears.
                dismissNotTouchDialog();
                importPresenter.fetchExcelList();
            }

            @Override
            public void onFailure(String error, int errorCode) {
                ToastHelper.show(mContext, error);
                // Failure also closes the dialog, so the screen is not left blocked.
                dismissNotTouchDialog();
            }
        });

        filePresenter = new CarExcelListRequest(new CarExcelListRequest.CarExcelListCallback() {
            @Override
            public void onLoaded() {
                importPresenter.fetchExcelList();
            }

            @Override
            public void onError(String error, int errorCode) {
                ToastHelper.show(mContext, error);
            }
        });
    }

    /**
     * Offers two file sources in a dialog built from the photo-picker layout: the take_phone row
     * opens the device file browser under 0x102, and the local_phone row opens
     * ParkingWebFileActivity under 0x129. takePhoneTv holds the local_phone view and localPhoneTv
     * holds the take_phone view.
     */
    private void showFileChooserDialog() {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View customView = inflater.inflate(R.layout.person_photo_dialog, null);
        TextView takePhoneTv = (TextView) customView.findViewById(R.id.local_phone);
        takePhoneTv.setText("来自我的文件");
        TextView localPhoneTv = (TextView) customView.findViewById(R.id.take_phone);
        localPhoneTv.setText("来自本地文件");
        LinearLayout titleLayout = (LinearLayout) customView.findViewById(R.id.title_layout);
        // The title section is hidden, so only the two choices and cancel remain.
        titleLayout.setVisibility(View.GONE);
        customView.findViewById(R.id.take_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OAFileHomeActivity.class);
                // Browsing starts at the external storage directory. The "result" extra names the key
                // "files" that onActivityResult reads for code 0x102.
                intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                intent.putExtra("request", 0x102);
                intent.putExtra("result", "files");
                startActivityForResult(intent, 0x102);
                // The chooser is dismissed after the launch, so it is gone when the picked result
                // returns.
                dialog.dismiss();
            }
        });
        customView.findViewById(R.id.local_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ParkingWebFileActivity.class);
                // The picked file comes back as a Parcelable "file" extra, which is read under
                // 0x129.
                startActivityForResult(intent, 0x129);
                dialog.dismiss();
            }
        });
        customView.findViewById(R.id.take_phone_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setContentView(customView);
        dialog.show();
    }

    /**
     * Reuses the same dialog layout with one visible action, which copies a fixed spreadsheet URL
     * to the clipboard, and a cancel row drawn in red.
     */
    private void showCopyLinkDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.person_photo_dialog, null);
        TextView localPhoneTv = (TextView) customView.findViewById(R.id.local_phone);
        localPhoneTv.setVisibility(View.GONE);
        TextView takePhoneTv = (TextView) customView.findViewById(R.id.take_phone);
        takePhoneTv.setText("复制网址");
        LinearLayout titleLayout = (LinearLayout) customView.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.GONE);
        customView.findViewById(R.id.take_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClipboardManager.setText stores plain text and replaces whatever the clipboard
                // held.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                cmb.setText("http://oss.example/Uploads/demo.xlsx");
                ToastHelper.show(mContext, "复制成功");
                dialog.dismiss();
            }
        });
        TextView takePhoneCancelTv = (TextView) customView.findViewById(R.id.take_phone_cancel);
        takePhoneCancelTv.setTextColor(getResources().getColor(R.color.red_txt));
        customView.findViewById(R.id.take_phone_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setContentView(customView);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        importPresenter.fetchExcelList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x102: {
                // The file browser returns an ArrayList of File under the "files" key set in
                // showFileChooserDialog.
                ArrayList<File> files = (ArrayList<File>) data.getSerializableExtra("files");

                List<String> fileList = new ArrayList<>();
                for (File file : files) {
                    // The extension test ignores case: "Plan.XLSX" passes, while "plan.csv" is
                    // skipped with a toast, one toast for each rejected file.
                    String name = file.getAbsolutePath().toLowerCase();
                    if (name.endsWith(".xlsx") || name.endsWith(".xls")) {
                        fileList.add(file.getAbsolutePath());
                    } else {
                        ToastHelper.show(mContext, "请上传Excel文件！");
                    }
                }

                // Only the accepted Excel paths are uploaded, in one call, with the stored company
                // and user ids. If every file was rejected, nothing is sent and no dialog opens.
                // The blocking dialog stays up until the upload callback dismisses it.
                if (fileList.size() > 0) {
                    uploadPresenter.uploadAttachmentsWithIds(fileList, "file", DaoSharedPreferences.getInstance().getCompanyId(), DaoSharedPreferences.getInstance().getUserId());
                    showNotTouchDialog();
                }

            }
            break;

            case 0x129: {
                MyFileEntity myFileEntity = data.getParcelableExtra("file");
                // The chosen file's id is sent; on success filePresenter's callback reloads the
                // list.
                filePresenter.fetchToCarExcelList(myFileEntity.id);
            }
            break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.guide:
                // The underlined guide text opens the tutorial screen.
                startIntent(OAParkingImportGuideActivity.class);
                break;
            case R.id.download:
                showCopyLinkDialog();
                break;
            // Handles the title bar's right-hand action, which opens the file chooser.
            case R.id.right_tv:
                showFileChooserDialog();
                break;
            case R.id.tvSubmit:
                // -1 means no file is listed or selected, so nothing can be imported.
                if (selectedIndex == -1) {
                    ToastHelper.show(mContext, "请选择文件");
                    return;
                }
                // The import is keyed by the selected file's id. RESULT_OK is set at once, before
                // the import finishes, and onImported closes the screen later; if the import
                // fails, the screen stays open with RESULT_OK already set.
                importPresenter.importExcel(excelBeans.get(selectedIndex).id);
                setResult(RESULT_OK);
                break;
        }
    }
}
