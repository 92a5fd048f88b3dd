/*
 * Runs the settlement-verification screen for one company: it asks the server for the company's
 * check status, shows the matching status panel, and lets the user view, fill in, submit, edit or
 * withdraw the station record. Three fields carry shared state between the network callbacks and
 * the later requests. checkStatus picks both how the form is shown and which request a submit
 * sends, and stationId and companyId identify the record for the detail, edit and exit calls.
 * findView reads the intent extras and views that initialize relies on, and initialize ends by
 * starting the status request. Each successful submit, resubmit or exit posts SETTLED_IN_CHANGED
 * and closes the screen.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventBus;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.StationCheckStatusBiz;
import com.app.zsha.biz.zuanshi.StationInfoBiz;
import com.app.zsha.biz.zuanshi.StationInfoEditBiz;
import com.app.zsha.biz.zuanshi.StationOutBiz;
import com.app.zsha.biz.zuanshi.StationReplayBiz;
import com.app.zsha.bean.zuanshi.MyStoreStationCheckStatusBean;
import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.oa.bean.MerchantsDetailBean;
import com.app.zsha.oa.fragment.UploadPictureFragment;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.FieldStateUtil;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SettledInAuthenticationActivity extends BaseFragmentActivity {
    private TextView exitTv, floorNameTv, regionNameTv, unitNumTv, unitChildNumTv, areaTv,
            companyNameTv, submitTv, recheckEditTv, recheckEditTv2, lookCheckTv, tipTv;
    private EditText contactsNameEdit, contactsNameEdit2, contactsMobileEdit, contactsMobileEdit2;
    private LinearLayout checkStatusLayout, unCheckLayout, fileCheckLayout, successCheckLayout, areaLayout, editLayout;

    private StationCheckStatusBiz checkStatusRequest;
    private StationReplayBiz submitRequest;
    private StationInfoEditBiz resubmitRequest;
    private StationInfoBiz detailRequest;
    private StationOutBiz exitRequest;

    private String companyName, companyId;
    private String stationId, regionName, floorName, unitNum, unitChildNum,
            contactsName, contactsMobile, alternateName, alternateMobile;
    private List<String> pictureList;
    private ArrayList<String> regionList, floorList, unitNumList, unitChildNumList;
    private UploadPictureFragment pictureFragment;
    /**
     * Only the detail callback assigns this, so it stays null until a detail load succeeds. The
     * edit-button path hands it straight to showStationDetail.
     */
    private MyStoryStationBean stationBean;
    /**
     * Starts at 0 and is replaced by the server status. The value 1 means a read-only view, 0 and
     * 2 send a new application, and 3 (also forced by the edit button) makes the form editable
     * while submits go through the edit request.
     */
    private int checkStatus = 0;
    /**
     * Comes from the "is_power" extra and defaults to false when the extra is absent. It blocks
     * the exit, recheck-edit and edit actions with a toast, and on status 0 it decides between the
     * no-permission panel and the blank form.
     */
    private boolean hasPermission;

    /**
     * With status 0 and permission, the status panel is hidden so the blank form underneath is
     * usable. Without permission, the panel stays up with the no-permission view. Any other status
     * keeps the panel visible and reveals exactly one sub-panel: 3 unCheck, 2 fileCheck or 1
     * success. No sub-panel shows for unknown codes.
     */
    StationCheckStatusBiz.CallBackListener checkStatusCallback = new StationCheckStatusBiz.CallBackListener() {
        @Override
        public void onSuccess(MyStoreStationCheckStatusBean result) {
            checkStatus = result.status;
            // Saved here because the later detail and exit requests need the station id before any
            // detail has been loaded.
            stationId = result.id;
            if (checkStatus == 0) {
                if (!hasPermission) {
                    checkStatusLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.noPowerLayout).setVisibility(View.VISIBLE);
                } else
                    checkStatusLayout.setVisibility(View.GONE);
            } else {
                checkStatusLayout.setVisibility(View.VISIBLE);
                if (checkStatus == 3) {
                    unCheckLayout.setVisibility(View.VISIBLE);
                } else if (checkStatus == 2) {
                    fileCheckLayout.setVisibility(View.VISIBLE);
                } else if (checkStatus == 1) {
                    successCheckLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(String errorMsg, int errorCode) {
            ToastUtil2.show(SettledInAuthenticationActivity.this, errorMsg);
        }
    };

    /**
     * Handles the result of a first-time application. Posting the event lets other listeners
     * refresh before this screen finishes.
     */
    StationReplayBiz.CallBackListener submitCallback = new StationReplayBiz.CallBackListener() {
        @Override
        public void onSuccess() {
            ToastUtil2.show(SettledInAuthenticationActivity.this, "入驻认证已提交");
            EventBus.post(new Event(EventCode.SETTLED_IN_CHANGED));
            finish();
        }

        @Override
        public void onFailure(String errorMsg, int errorCode) {
            ToastUtil2.show(SettledInAuthenticationActivity.this, errorMsg);
        }
    };

    /**
     * Handles the result of an edit to an existing record. The returned bean is not used; the
     * screen just announces the change and closes.
     */
    StationInfoEditBiz.CallBackListener resubmitCallback = new StationInfoEditBiz.CallBackListener() {
        @Override
        public void onSuccess(MyStoryStationBean result) {
            ToastUtil2.show(SettledInAuthenticationActivity.this, "入驻认证已重新提交");
            EventBus.post(new Event(EventCode.SETTLED_IN_CHANGED));
            finish();
        }

        @Override
        public void onFailure(String errorMsg, int errorCode) {
            ToastUtil2.show(SettledInAuthenticationActivity.this, errorMsg);
        }
    };

    /**
     * Keeps the bean so a later edit-button click can re-render it, then fills the form from it.
     * Failures are ignored, so the form simply stays as it was.
     */
    StationInfoBiz.CallBackListener detailCallback = new StationInfoBiz.CallBackListener() {
        @Override
        public void onSuccess(MyStoryStationBean result) {
            stationBean = result;
            showStationDetail(result);
        }

        @Override
        public void onFailure(String errorMsg, int errorCode) {
        }
    };

    /**
     * Unlike the submit paths, a successful exit shows no toast; it only broadcasts the change and
     * closes.
     */
    StationOutBiz.CallBackListener exitCallback = new StationOutBiz.CallBackListener() {
        @Override
        public void onSuccess() {
            EventBus.post(new Event(EventCode.SETTLED_IN_CHANGED));
            finish();
        }

        @Override
        public void onFailure(String errorMsg, int errorCode) {
            ToastUtil2.show(SettledInAuthenticationActivity.this, errorMsg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_settled_in_authentication);
    }

    /**
     * Reads the company name, company id and permission flag before anything else uses them. It
     * also underlines the three link-style texts, mounts the picture fragment and routes every
     * clickable view through this activity's onClick.
     */
    @Override
    protected void findView() {
        companyName = getIntent().getStringExtra(IntentKeys.COMPANY_NAME);
        companyId = getIntent().getStringExtra(IntentKeys.COMPANY_ID);
        hasPermission = getIntent().getBooleanExtra("is_power", false);

        TextView titleTv = (TextView) findViewById(R.id.title_bar_text_center);
        titleTv.setText("入驻认证");

        checkStatusLayout = (LinearLayout) findViewById(R.id.checkStatusLayout);
        unCheckLayout = (LinearLayout) findViewById(R.id.unCheckLayout);
        fileCheckLayout = (LinearLayout) findViewById(R.id.fileCheckLayout);
        successCheckLayout = (LinearLayout) findViewById(R.id.successCheckLayout);
        areaLayout = (LinearLayout) findViewById(R.id.areaLayout);
        editLayout = (LinearLayout) findViewById(R.id.editLayout);

        areaTv = (TextView) findViewById(R.id.areaTv);
        recheckEditTv = (TextView) findViewById(R.id.recheckEditTv);
        // setFlags replaces the paint's whole flag set, leaving underline as the only flag on
        // these three labels.
        recheckEditTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        recheckEditTv2 = (TextView) findViewById(R.id.recheckEditTv2);
        recheckEditTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lookCheckTv = (TextView) findViewById(R.id.lookCheckTv);
        lookCheckTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitTv = (TextView) findViewById(R.id.exitTv);
        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        regionNameTv = (TextView) findViewById(R.id.regionNameTv);
        floorNameTv = (TextView) findViewById(R.id.floorNameTv);
        tipTv = (TextView) findViewById(R.id.tipTv);
        unitNumTv = (TextView) findViewById(R.id.unitNumTv);
        unitChildNumTv = (TextView) findViewById(R.id.unitChildNumTv);
        contactsNameEdit = (EditText) findViewById(R.id.contactsNameTv);
        contactsMobileEdit = (EditText) findViewById(R.id.contactsMobileTv);
        contactsNameEdit2 = (EditText) findViewById(R.id.contactsNameTv2);
        contactsMobileEdit2 = (EditText) findViewById(R.id.contactsMobileTv2);
        submitTv = (TextView) findViewById(R.id.submitTv);

        FragmentManager fragmentManager = getSupportFragmentManager();
        pictureFragment = UploadPictureFragment.newInstance();
        // Allows up to 20 pictures with cropping. showStationDetail later loads server images into
        // this same fragment, and submitAuthentication reads the paths back from it.
        pictureFragment.setMaxCount(20);
        pictureFragment.setCropEnabled(true);
        fragmentManager.beginTransaction().add(R.id.task_add_picture, pictureFragment).commit();

        // A single listener serves all these views, and onClick tells them apart by view id.
        // setClickEnabled later detaches the four picker fields when the record is read-only.
        setViewsOnClick(this, findViewById(R.id.title_bar_back), regionNameTv, floorNameTv,
                unitNumTv, unitChildNumTv, submitTv, recheckEditTv,
                recheckEditTv2, lookCheckTv, exitTv, editLayout);
    }

    /**
     * Builds the fixed option lists for the four pickers, then starts the status request once
     * companyId is known from findView.
     */
    @Override
    protected void initialize() {
        MerchantsDetailBean merchantsDetailBean = (MerchantsDetailBean) getIntent().getSerializableExtra("extra:info");

        companyNameTv.setText(companyName);

        regionList = new ArrayList<>();
        regionList.add("A");
        regionList.add("B");

        floorList = new ArrayList<>();
        // Runs i from 1 to 33, adding a leading zero below 10: 1 gives "01F", 9 gives "09F", 10
        // gives "10F" and 33 gives "33F".
        for (int i = 1; i < 34; i++) {
            floorList.add((i < 10 ? "0" + i : i) + "F");
        }

        unitNumList = new ArrayList<>();
        // Runs i from 1 to 7, so the unit options are "01" through "07".
        for (int i = 1; i < 8; i++) {
            unitNumList.add("0" + i);
        }

        unitChildNumList = new ArrayList<>();
        // Runs i from 1 to 20, zero-padded below 10, giving "01" through "20".
        for (int i = 1; i < 21; i++) {
            unitChildNumList.add(i < 10 ? "0" + i : i + "");
        }

        // Goes last, so the panels are set by the callback only after every view and list exists.
        loadCheckStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.floorNameTv:
                // The picker reports the chosen index, which maps back into the same list used to
                // build it, so the text shown is always one of the listed options.
                OptionPicker.show(this, "请选择所在楼层", floorList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        floorNameTv.setText(floorList.get(position));
                    }
                }, 0);
                break;
            case R.id.regionNameTv:
                OptionPicker.show(this, "请选择所在区域", regionList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        regionNameTv.setText(regionList.get(position));
                    }
                }, 0);
                break;
            case R.id.unitNumTv:
                OptionPicker.show(this, "请选择所在单元号", unitNumList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        unitNumTv.setText(unitNumList.get(position));
                    }
                }, 0);
                break;
            case R.id.unitChildNumTv:
                OptionPicker.show(this, "所在单元号分支", unitChildNumList, new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        unitChildNumTv.setText(unitChildNumList.get(position));
                    }
                }, 0);
                break;
            // Hides the status panel so the form underneath shows, then fetches the record. It
            // renders read-only or editable according to the current checkStatus.
            case R.id.lookCheckTv:
                if (checkStatusLayout.getVisibility() == View.VISIBLE) {
                    checkStatusLayout.setVisibility(View.GONE);
                }
                loadStationDetail();
                break;
            case R.id.exitTv:
                // Without permission, the method returns before the confirmation dialog can open.
                if (!hasPermission) {
                    ToastUtil2.show(this, "您无操作权限");
                    return;
                }
                showExitConfirm();
                break;
            // Both recheck links do the same as the view link, but only for users with permission.
            case R.id.recheckEditTv:
            case R.id.recheckEditTv2:
                if (!hasPermission) {
                    ToastUtil2.show(this, "您无操作权限");
                    return;
                }
                if (checkStatusLayout.getVisibility() == View.VISIBLE) {
                    checkStatusLayout.setVisibility(View.GONE);
                }
                loadStationDetail();
                break;
            case R.id.submitTv:
                submitAuthentication();
                break;
            // Forcing status 3 re-renders the stored record as editable. Because 3 is neither 0
            // nor 2, the next submit goes through the edit request instead of a new application.
            case R.id.editLayout:
                if (!hasPermission) {
                    ToastUtil2.show(this, "您无操作权限");
                    return;
                }
                checkStatus = 3;
                showStationDetail(stationBean);
                break;
        }
    }

    /**
     * Copies the record's company and station ids back into the fields, so later submit, edit and
     * exit calls use the server's values. It then fills every form field and switches between the
     * editable and read-only layouts according to checkStatus.
     */
    private void showStationDetail(MyStoryStationBean stationDetail) {
        companyId = stationDetail.companyId;
        stationId = stationDetail.id;
        companyNameTv.setText(stationDetail.companyName);
        regionNameTv.setText(stationDetail.region);
        floorNameTv.setText(stationDetail.floor);
        unitNumTv.setText(stationDetail.unit);
        unitChildNumTv.setText(stationDetail.unitChild);
        contactsNameEdit.setText(stationDetail.linkName);
        contactsMobileEdit.setText(stationDetail.linkMobile);
        contactsNameEdit2.setText(stationDetail.alternateContact);
        contactsMobileEdit2.setText(stationDetail.alternateMobile);
        pictureFragment.setPictures(stationDetail.image);

        // Statuses 0, 2 and 3 leave the form editable; status 1 shows it read-only
        if (checkStatus == 0 || checkStatus == 2 || checkStatus == 3) {
            pictureFragment.refresh();
            tipTv.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            areaLayout.setVisibility(View.GONE);
            setClickEnabled(true, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv);
            FieldStateUtil.setEditable(true, contactsNameEdit, contactsMobileEdit,
                    contactsNameEdit2, contactsMobileEdit2);
        } else if (checkStatus == 1) {
            pictureFragment.showPictures();
            areaLayout.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.GONE);
            submitTv.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            // An empty area leaves whatever text areaTv already had, rather than clearing it.
            if (!TextUtils.isEmpty(stationDetail.area))
                areaTv.setText(stationDetail.area);
            areaLayout.setVisibility(View.VISIBLE);
            setClickEnabled(false, regionNameTv, floorNameTv, unitNumTv, unitChildNumTv);
            FieldStateUtil.setEditable(false, contactsNameEdit, contactsMobileEdit,
                    contactsNameEdit2, contactsMobileEdit2);
        }
    }

    /**
     * Attaching this activity re-enables the picker for a field. Passing null removes the
     * listener, so tapping a read-only field opens nothing.
     */
    private void setClickEnabled(boolean enabled, View... targets) {
        for (View target : targets) {
            target.setOnClickListener(enabled ? this : null);
        }
    }

    /**
     * Only the confirm button goes on to the exit request; cancel just closes the dialog.
     */
    private void showExitConfirm() {
        new DialogHelper.DialogBuilder(mContext)
                .setMessage("确认退出本大楼？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitStation();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * The request object is created once and then reused on later calls.
     */
    private void loadCheckStatus() {
        if (checkStatusRequest == null) {
            checkStatusRequest = new StationCheckStatusBiz(checkStatusCallback);
        }
        // Takes the company id read from the intent in findView.
        checkStatusRequest.getStationCheckStatus(companyId);
    }

    /**
     * Collects every form value, checks the required ones in a fixed order and stops at the first
     * missing one with a toast. It then sends either a new application or an edit, depending on
     * checkStatus.
     */
    private void submitAuthentication() {
        regionName = regionNameTv.getText().toString().trim();
        floorName = floorNameTv.getText().toString().trim();
        unitNum = unitNumTv.getText().toString().trim();
        // Pads a one-character unit to two characters, so "3" becomes "03". Picker values are
        // already two characters and pass through unchanged.
        unitNum = unitNum.length() == 1 ? "0" + unitNum : unitNum;
        unitChildNum = unitChildNumTv.getText().toString().trim();
        // An empty value has length 0, so it is not padded here; the check further down turns it
        // into "00".
        unitChildNum = unitChildNum.length() == 1 ? "0" + unitChildNum : unitChildNum;
        contactsName = contactsNameEdit.getText().toString().trim();
        contactsMobile = contactsMobileEdit.getText().toString().trim();
        alternateName = contactsNameEdit2.getText().toString().trim();
        alternateMobile = contactsMobileEdit2.getText().toString().trim();

        // Takes the picture paths in their current order from the fragment. The list is sent
        // as-is, and no count is checked.
        pictureList = pictureFragment.getPicturePaths();

        if (TextUtils.isEmpty(companyId)) {
            ToastUtil2.show(this, "公司信息错误！");
            return;
        }
        if (TextUtils.isEmpty(regionName)) {
            ToastUtil2.show(this, "请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(floorName)) {
            ToastUtil2.show(this, "请选择所在楼层");
            return;
        }
        if (TextUtils.isEmpty(unitNum)) {
            ToastUtil2.show(this, "请输入所在单元号");
            return;
        }
        // The unit branch is optional: when it is blank, "00" is sent instead of rejecting the
        // form.
        if (TextUtils.isEmpty(unitChildNum)) {
            unitChildNum = "00";
        }
        if (TextUtils.isEmpty(contactsName)) {
            ToastUtil2.show(this, "请填写联系人");
            return;
        }
        // The backup contact name and mobile are never checked and may be sent empty.
        if (TextUtils.isEmpty(contactsMobile)) {
            ToastUtil2.show(this, "请填写联系电话");
            return;
        }

        // Statuses 0 and 2 send a new application; any other status edits the existing one
        if (!(checkStatus == 0 || checkStatus == 2)) {
            if (resubmitRequest == null) {
                resubmitRequest = new StationInfoEditBiz(resubmitCallback);
            }
            resubmitRequest.editStationInfo(stationId, companyId, regionName,
                    floorName, unitNum, unitChildNum, pictureList,
                    contactsName, contactsMobile, alternateName, alternateMobile, "");
        } else {
            if (submitRequest == null) {
                submitRequest = new StationReplayBiz(submitCallback);
            }
            submitRequest.replyStation(companyId, regionName, floorName, unitNum, unitChildNum,
                    pictureList, contactsName, contactsMobile, alternateName, alternateMobile);
        }
    }

    /**
     * stationId comes from the status callback or from an earlier detail load, and it is null
     * until one of them has run.
     */
    private void loadStationDetail() {
        if (detailRequest == null) {
            detailRequest = new StationInfoBiz(detailCallback);
        }
        detailRequest.getStationInfo(stationId, companyId);
    }

    /**
     * Run only from the confirmation dialog's confirm button. It sends the company id first and
     * the station id second.
     */
    private void exitStation() {
        if (exitRequest == null) {
            exitRequest = new StationOutBiz(exitCallback);
        }
        exitRequest.stationOut(companyId, stationId);
    }
}
