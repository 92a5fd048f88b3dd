/*
 * Builds a screen for composing and publishing an announcement with a title, body, department
 * signature, receivers, pictures, file attachments and links. Initialization adds one picture, one
 * attachment, one link and one receiver-selector fragment, and asynchronously fills the department
 * field from an announcement-detail request. On submit, the activity validates the text fields and
 * collects receiver ids, picture paths and attachments. It then hands them to
 * AnnouncementAddRequest, whose callback either finishes with RESULT_OK or re-enables submission.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.bean.OAAnnouncementDetailsBean;
import com.app.zsha.oa.bean.OAMemberListBean;
import com.app.zsha.oa.fragment.OAAddAvatarFragment;
import com.app.zsha.oa.fragment.UploadAnnexFragment;
import com.app.zsha.oa.fragment.UploadLinkFragment;
import com.app.zsha.oa.fragment.UploadPictureFragment;
import com.app.zsha.oa.request.AnnouncementAddRequest;
import com.app.zsha.oa.request.AnnouncementDetailRequest;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the callback for the publish request.
 */
public class AnnouncementReleaseActivity extends BaseFragmentActivity implements View.OnClickListener, AnnouncementAddRequest.Callback {
    private EditText         titleEdit;
    private EditText         contentEdit;
    private UploadPictureFragment pictureFragment;
    private ArrayList<OAAddAvatarFragment> avatarFragments;
    private TextView submitText;
    /**
     * Guards against sending the request twice; it is cleared only on error, because success
     * finishes the activity.
     */
    private boolean submitting = false;
    private AnnouncementAddRequest releaser;
    /**
     * Defaults to 3 when the launching intent carries no "extra:type_id".
     */
    private int    typeId      = 3;

    private UploadAnnexFragment annexFragment;
    private UploadLinkFragment linkFragment;

    private EditText departmentEdit;
    private String departmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState, String extra) {
        setContentView(R.layout.oa_announcement_release_activity);
        new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle("新建公告").build();
    }

    @Override
    protected void findView() {
        titleEdit = (EditText) findViewById(R.id.announcement_et_title);
        contentEdit = (EditText) findViewById(R.id.announcement_et_content);
        departmentEdit = (EditText) findViewById(R.id.etDepartmentName);
        submitText = (TextView) findViewById(R.id.submit_tv);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void initialize() {
        // Must be read before addSelectorFragment runs, since that method copies typeId into the
        // selector's arguments.
        typeId = getIntent().getIntExtra("extra:type_id", 3);
        pictureFragment = UploadPictureFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.announcement_add_picture, pictureFragment).commit();
        pictureFragment.setCropEnabled(false);
        annexFragment = UploadAnnexFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.announcement_add_annex, annexFragment).commit();
        linkFragment = UploadLinkFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.announcement_add_link, linkFragment).commit();
        avatarFragments = new ArrayList<>();
        // The receiver selector is the only entry in avatarFragments, so index 0 is what
        // getMemberIds(0) reads later.
        addSelectorFragment(0, R.id.range_receiver, R.string.receiver, false);

        releaser = new AnnouncementAddRequest(this);

        //获取部门
        AnnouncementDetailRequest  leaderLoader = new AnnouncementDetailRequest(new AnnouncementDetailRequest.Callback() {
            @Override
            public void onSuccess(OAAnnouncementDetailsBean bean) {
                // Prefers the department signature and falls back to the company name when it is
                // empty; failures leave the field as it was, and the user can still edit it.
                departmentName = TextUtils.isEmpty(bean.department_sign) ? bean.company_name : bean.department_sign;
                departmentEdit.setText(departmentName);
            }

            @Override
            public void onError(String errorMessage, int errorCode) {

            }
        });
        leaderLoader.loadAnnouncementDetail("", null);
    }

    /**
     * Index must equal the list's current size, because the fragment is appended and then fetched
     * back by that index; checkBox is stored under "extra:radio".
     */
    private void addSelectorFragment(int index, int containerId, int titleId, boolean checkBox) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("extra:title", getString(titleId));
        bundle.putBoolean("extra:radio", checkBox);
        bundle.putBoolean("extra:is_self", false);
        bundle.putInt("extra:type_id", this.typeId);
        avatarFragments.add(OAAddAvatarFragment.newInstance(bundle));
        ft.add(containerId, avatarFragments.get(index));
        ft.commit();
    }

    /**
     * Returns null when nothing is selected; otherwise the ids are joined with commas, e.g. ids 5
     * and 9 give "5,9," and the last character is cut to yield "5,9".
     */
    private String getMemberIds(int index) {
        OAAddAvatarFragment avatarFragment = avatarFragments.get(index);
        ArrayList<OAMemberListBean> memberBeans = avatarFragment.getMemberList();
        if (memberBeans == null || memberBeans.size() == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < memberBeans.size(); i++) {
            sb.append(memberBeans.get(i).id);
            sb.append(",");
        }
        sb.substring(0, sb.length() - 1);
        return sb.toString().trim().substring(0, sb.length() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left button reaches this case because onCreate registered this
            // activity as its listener.
            case R.id.left_tv:
                finish();
                break;
            case R.id.submit_tv:
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastHelper.show(this, R.string.please_enter_a_title);
                    return;
                }
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show(this, R.string.please_enter_the_content);
                    return;
                }

                //获取部门
                String department = departmentEdit.getText().toString().trim();
                // The department is required even though it is normally prefilled, since the
                // asynchronous load may not have finished or may have failed.
                if (TextUtils.isEmpty(department)){
                    ToastHelper.show(this, "请填写部门署名");
                    return;
                }

                // May be null when no receiver was chosen, and is passed on unchanged.
                String receiverIds = getMemberIds(0);
                List<String> paths = pictureFragment.getPicturePaths();
                // Copies the attachment list so that appending the links does not modify the
                // fragment's own list; files and links are then sent together as one list.
                ArrayList<OAAnnexBean> annexList = new ArrayList<>(annexFragment.getAnnexList());
                annexList.addAll(linkFragment.getAnnexList());
                if (!submitting) {
                    submitting = true;
                    releaser.addAnnouncement(title, content, null, receiverIds, paths, annexList, department);
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        ToastHelper.show(this, "发布成功");
        // RESULT_OK tells the caller that a new announcement was published.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
        // Re-enabling submission here lets the user retry after a failed publish.
        submitting = false;
        ToastHelper.show(this, "" + errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
    }
}
