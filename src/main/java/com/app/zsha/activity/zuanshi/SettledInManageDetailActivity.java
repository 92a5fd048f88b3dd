/*
 * Shows one company's station record in a building, fetched by station and company id, and lets
 * the user either audit a pending entry or view, edit and cancel an existing one. findView reads
 * the intent extras and wires the views, then initialize builds the picker lists and calls
 * loadDetail. The detail callback fills the form through fillStation, which locks or unlocks
 * fields by isEdit and the record's status. The agree and refuse buttons both go through audit,
 * whose effect depends on pageType. The edit, audit and exit callbacks each set RESULT_OK and
 * finish on success, so the caller can reload.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.StationInfoBiz;
import com.app.zsha.biz.zuanshi.StationInfoEditBiz;
import com.app.zsha.biz.zuanshi.StationOutBiz;
import com.app.zsha.biz.zuanshi.StationReplayStatusBiz;
import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.oa.fragment.UploadPictureFragment;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.FieldStateUtil;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SettledInManageDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Read from the intent; the list screen passes the record's status here. Only 1 (existing
     * entry: view, edit, cancel) and 3 (entry under audit: agree, refuse) change the title, button
     * labels and audit behaviour; any other value keeps the layout defaults and makes audit do
     * nothing.
     */
    private int pageType = 0;
    private MyStoryStationBean station;
    private StationInfoBiz detailLoader;
    private StationInfoEditBiz infoEditor;
    private StationReplayStatusBiz auditor;
    private StationOutBiz exitLoader;
    private String companyId, stationId;
    /**
     * Set by the list's change-info action; when true, fillStation opens the form directly in edit
     * mode instead of waiting for the agree button.
     */
    private boolean isEdit;
    private TextView agreeTv, refuseTv, submitTv;
    private TextView companyNameTv, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv, areaTv;
    private EditText contactsNameEt, contactsMobileEt, alternateContactEt, alternateMobileEt;
    private UploadPictureFragment pictureFragment;
    /**
     * Checked only for the agree and refuse buttons; submit and the pickers do not consult it.
     */
    private boolean hasPower;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_settled_in_manage_detail);
    }

    @Override
    protected void findView() {
        hasPower = getIntent().getBooleanExtra("is_power", false);
        pageType = getIntent().getIntExtra(IntentKeys.PAGE_TYPE, 0);
        companyId = getIntent().getStringExtra(IntentKeys.COMPANY_ID);
        stationId = getIntent().getStringExtra(IntentKeys.FLOOR_ID);
        isEdit = getIntent().getBooleanExtra("is_edit", false);

        // The title chosen here is provisional; fillStation sets the edit title again once the
        // record arrives with isEdit on.
        if (pageType == 3) {
            ((TextView) findViewById(R.id.titleTv)).setText("入驻管理");
        } else if (pageType == 1) {
            ((TextView) findViewById(R.id.titleTv)).setText("查看信息");
            if (isEdit) {
                ((TextView) findViewById(R.id.titleTv)).setText("修改信息");
            }
        }

        areaTv = (TextView) findViewById(R.id.areaTv);
        agreeTv = (TextView) findViewById(R.id.agreeTv);
        refuseTv = (TextView) findViewById(R.id.refuseTv);
        submitTv = (TextView) findViewById(R.id.submitTv);

        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        regionNameTv = (TextView) findViewById(R.id.regionNameTv);
        floorNameTv = (TextView) findViewById(R.id.floorNameTv);
        unitNumTv = (TextView) findViewById(R.id.unitNumTv);
        unitChildNumTv = (TextView) findViewById(R.id.unitChildNumTv);
        contactsNameEt = (EditText) findViewById(R.id.contactsNameTv);
        contactsMobileEt = (EditText) findViewById(R.id.contactsMobileTv);
        alternateContactEt = (EditText) findViewById(R.id.contactsNameTv2);
        alternateMobileEt = (EditText) findViewById(R.id.contactsMobileTv2);

        // Holds up to 20 contract pictures with cropping enabled. fillStation pushes the server's
        // images into it, and submitStation reads the paths back from it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        pictureFragment = UploadPictureFragment.newInstance();
        pictureFragment.setMaxCount(20);
        pictureFragment.setCropEnabled(true);
        fragmentManager.beginTransaction()
                .add(R.id.task_add_picture, pictureFragment)
                .commit();

        // Both page types reuse the same two buttons, and audit gives the status codes 1 and 2
        // sent by these buttons a different meaning per type.
        if (pageType == 1) {
            agreeTv.setText("修改信息");
            refuseTv.setText("取消入驻");
        } else if (pageType == 3) {
            agreeTv.setText("同意此入驻");
            refuseTv.setText("拒绝此入驻");
        }

        // Registers this activity for back, the four pickers and the three action buttons;
        // fillStation later drops the picker listeners unless the form is being edited.
        setViewsOnClick(this, findViewById(R.id.backBtn), regionNameTv, floorNameTv,
                unitNumTv, unitChildNumTv, agreeTv, refuseTv, submitTv);
    }

    @Override
    protected void initialize() {
        // Fixed picker options: regions A and B, floors 1F to 33F (the loop stops before 34),
        // units 01 to 07, and sub-units 01 to 20, zero-padded below 10, so 7 gives "07" and 12
        // gives "12".
        regionList = new ArrayList<>();
        regionList.add("A");
        regionList.add("B");

        floorList = new ArrayList<>();
        for (int i = 1; i < 34; i++) {
            floorList.add(i + "F");
        }

        unitList = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            unitList.add("0" + i);
        }

        unitChildList = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            unitChildList.add(i < 10 ? "0" + i : i + "");
        }

        // The detail request is sent only after the option lists exist, so a picker opened from
        // the filled form always has its options.
        loadDetail();
    }

    /**
     * Scratch copies of the form values, filled by submitStation just before validation and
     * sending.
     */
    private ArrayList<String> regionList, floorList, unitList, unitChildList;
    private String region, floor, unit, unitChild, linkName, linkMobile, alternateContact, alternateMobile, area;
    private List<String> imageList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.regionNameTv:
                // Each picker writes the chosen label straight into its TextView; the choice is
                // not stored anywhere else, so submitStation reads it back from the view text.
                OptionPicker.show(this, "请选择所在区域", regionList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        regionNameTv.setText(regionList.get(position));
                    }
                }, 0);
                break;
            case R.id.floorNameTv:
                OptionPicker.show(this, "请选择所在楼层", floorList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        floorNameTv.setText(floorList.get(position));
                    }
                }, 0);
                break;
            case R.id.unitNumTv:
                OptionPicker.show(this, "请选择所在单元号", unitList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        unitNumTv.setText(unitList.get(position));
                    }
                }, 0);
                break;
            case R.id.unitChildNumTv:
                OptionPicker.show(this, "所在单元号分支", unitChildList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        unitChildNumTv.setText(unitChildList.get(position));
                    }
                }, 0);
                break;
            case R.id.agreeTv:
                if (!hasPower) {
                    ToastUtil2.show(this, "您无操作权限");
                    return;
                }
                // Code 1 means approve on an audit page, and "switch to edit mode" on a view page.
                audit(1);
                break;
            case R.id.refuseTv:
                if (!hasPower) {
                    ToastUtil2.show(this, "您无操作权限");
                    return;
                }
                // Code 2 means reject on an audit page, and "confirm cancelling the entry" on a
                // view page.
                audit(2);
                break;
            case R.id.submitTv:
                // The submit button only becomes visible in edit mode, so this path is reached
                // only after the form was unlocked.
                submitStation();
                break;
            default:
                break;
        }
    }

    /*************************************************************************************
     * 填充公司数据
     *************************************************************************************/
    private void fillStation(MyStoryStationBean item) {
        // The server's company id replaces the one from the intent and is what later submit and
        // exit requests send.
        companyId = item.companyId;
        companyNameTv.setText(item.companyName);
        regionNameTv.setText(item.region);
        floorNameTv.setText(item.floor);
        unitNumTv.setText(item.unit);
        // An empty or "00" sub-unit is shown blank; submitStation then sends an empty sub-unit
        // rather than "00".
        unitChildNumTv.setText(!TextUtils.isEmpty(item.unitChild) && !item.unitChild.equals("00") ? item.unitChild : "");
        contactsNameEt.setText(item.linkName);
        contactsMobileEt.setText(item.linkMobile);
        alternateContactEt.setText(item.alternateContact);
        alternateMobileEt.setText(item.alternateMobile);
        pictureFragment.setPictures(item.image);
        pictureFragment.showPictures();
        // Area is overwritten only when the server sends a value; otherwise the layout's text
        // stays in place.
        if (!TextUtils.isEmpty(item.area)) {
            areaTv.setText(item.area);
        }

        // Default state is read-only: the pickers lose their listeners and all text fields are
        // locked, whatever the page type.
        setViewsClickable(false, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv);
        FieldStateUtil.setEditable(false, contactsNameEt, contactsMobileEt, alternateContactEt, alternateMobileEt, areaTv);

        // Status 3 is an entry under audit; only the area is unlocked because audit requires an
        // area before approving.
        if (item.status == 3) {
            FieldStateUtil.setEditable(true, areaTv);
        }

        // Same unlocking steps as audit code 1 on a view page: hide the status block, show submit,
        // re-enable the pickers and all text fields, and relabel the section tips.
        if (isEdit) {
            ((TextView) findViewById(R.id.titleTv)).setText("修改信息");
            findViewById(R.id.statuLayout).setVisibility(View.GONE);
            submitTv.setVisibility(View.VISIBLE);
            setViewsClickable(true, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv);
            FieldStateUtil.setEditable(true, areaTv, contactsNameEt, contactsMobileEt, alternateContactEt, alternateMobileEt);
            setEditTips();
        }
    }

    private void setEditTips() {
        ((TextView) findViewById(R.id.isCanEditTipTv)).setText("租赁合同（不可修改）");
        ((TextView) findViewById(R.id.isCanEditTipTv2)).setText("指定联系人（可修改）");
        ((TextView) findViewById(R.id.isCanEditTipTv3)).setText("备用联系人（可修改）");
    }

    /**
     * Passing false clears the listener, so taps on the view no longer open a picker; passing true
     * routes them back to onClick.
     */
    private void setViewsClickable(boolean isTrue, View... views) {
        for (View view : views) {
            view.setOnClickListener(isTrue ? this : null);
        }
    }

    /*************************************************************************************
     * 修改入驻信息
     *************************************************************************************/
    private void submitStation() {
        // Every value is re-read from the views, because the pickers and text fields store nothing
        // on their own.
        region = regionNameTv.getText().toString().trim();
        floor = floorNameTv.getText().toString().trim();
        unit = unitNumTv.getText().toString().trim();
        // A one-character unit is zero-padded to match the picker's two-digit labels, e.g. "7"
        // becomes "07"; longer or empty values pass unchanged.
        unit = unit.length() == 1 ? "0" + unit : unit;
        unitChild = unitChildNumTv.getText().toString().trim();
        // The sub-unit is padded the same way; when it is blank it stays empty.
        unitChild = unitChild.length() == 1 ? "0" + unitChild : unitChild;
        linkName = contactsNameEt.getText().toString().trim();
        linkMobile = contactsMobileEt.getText().toString().trim();
        alternateContact = alternateContactEt.getText().toString().trim();
        alternateMobile = alternateMobileEt.getText().toString().trim();

        area = areaTv.getText().toString().trim();
        imageList = pictureFragment.getPicturePaths();

        // Checks run in form order and stop at the first failure with a toast. The sub-unit,
        // alternate contact, alternate mobile and pictures are never required.
        if (TextUtils.isEmpty(companyId)) {
            ToastUtil2.show(this, "公司信息错误！");
            return;
        }

        if (TextUtils.isEmpty(region)) {
            ToastUtil2.show(this, "请选择所在区域");
            return;
        }

        if (TextUtils.isEmpty(floor)) {
            ToastUtil2.show(this, "请选择所在楼层");
            return;
        }

        if (TextUtils.isEmpty(unit)) {
            ToastUtil2.show(this, "请输入所在单元号");
            return;
        }

        if (TextUtils.isEmpty(linkName)) {
            ToastUtil2.show(this, "请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(linkMobile)) {
            ToastUtil2.show(this, "请填写联系电话");
            return;
        }

        if (TextUtils.isEmpty(area)) {
            ToastUtil2.show(this, "入驻面积");
            return;
        }

        // The edit request object is created on first submit and reused afterwards, with
        // editListener bound once.
        if (infoEditor == null) {
            infoEditor = new StationInfoEditBiz(editListener);
        }
        infoEditor.editStationInfo(stationId, companyId, region, floor,
                unit, unitChild, imageList, linkName, linkMobile, alternateContact, alternateMobile, area);
    }

    /**
     * On failure only the server message is shown and the form stays open with its entries, so the
     * user can correct them and submit again.
     */
    StationInfoEditBiz.CallBackListener editListener = new StationInfoEditBiz.CallBackListener() {
        @Override
        public void onSuccess(MyStoryStationBean bean) {
            ToastUtil2.show(SettledInManageDetailActivity.this, "入驻信息编辑成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(String message, int code) {
            ToastUtil2.show(SettledInManageDetailActivity.this, message);
        }
    };

    /*************************************************************************************
     * 获取入驻详情
     *************************************************************************************/
    private void loadDetail() {
        // The loader is created once and reused; each call requests the record by the intent's
        // station and company id.
        if (detailLoader == null) {
            detailLoader = new StationInfoBiz(detailListener);
        }
        detailLoader.getStationInfo(stationId, companyId);
    }

    /**
     * Failure is ignored, so the form keeps its layout defaults and no error is shown.
     */
    StationInfoBiz.CallBackListener detailListener = new StationInfoBiz.CallBackListener() {
        @Override
        public void onSuccess(MyStoryStationBean bean) {
            station = bean;
            fillStation(station);
        }

        @Override
        public void onFailure(String message, int code) {
        }
    };

    /*************************************************************************************
     * 审核入驻
     *************************************************************************************/
    private void audit(int status) {
        // Audit page: approval (1) needs a non-empty area, e.g. code 1 with blank area shows a
        // toast and sends nothing. Rejection (2) sends whatever area text is present.
        if (pageType == 3) {
            String area = areaTv.getText().toString().trim();
            if (status == 1 && TextUtils.isEmpty(area)) {
                ToastUtil2.show(this, "请输入入驻面积");
                return;
            }
            if (auditor == null) {
                auditor = new StationReplayStatusBiz(auditListener);
            }
            auditor.updateReplayStatus(stationId, status, area);
        } else if (pageType == 1) {
            if (status == 2) {
                confirmExit();
            } else if (status == 1) {
                ((TextView) findViewById(R.id.titleTv)).setText("修改信息");
                findViewById(R.id.statuLayout).setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
                setViewsClickable(true, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv);
                FieldStateUtil.setEditable(true, areaTv, contactsNameEt, contactsMobileEt, alternateContactEt, alternateMobileEt);
                setEditTips();
            }

        }
    }

    /**
     * Success closes with RESULT_OK; failure shows the message and leaves the page open for
     * another try.
     */
    StationReplayStatusBiz.CallBackListener auditListener = new StationReplayStatusBiz.CallBackListener() {
        @Override
        public void onSuccess() {
            ToastUtil2.show(SettledInManageDetailActivity.this, "入驻审核成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(String message, int code) {
            ToastUtil2.show(SettledInManageDetailActivity.this, message);
        }
    };

    /**
     * The exit request is sent only from the positive button; cancelling just dismisses. The
     * request object is created on first use.
     */
    private void confirmExit() {
        new DialogHelper.DialogBuilder(this)
                .setMessage("确认退出本大楼？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (exitLoader == null) {
                            exitLoader = new StationOutBiz(exitListener);
                        }
                        exitLoader.stationOut(companyId, stationId);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /*************************************************************************************
     * 取消入驻
     *************************************************************************************/
    StationOutBiz.CallBackListener exitListener = new StationOutBiz.CallBackListener() {
        // A successful exit closes with RESULT_OK and shows no toast, unlike the edit and audit
        // callbacks.
        @Override
        public void onSuccess() {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(String message, int code) {
            ToastUtil2.show(SettledInManageDetailActivity.this, message);
        }
    };
}
