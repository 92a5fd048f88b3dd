/*
 * Form for publishing a notice: the user picks one of two types, enters a title, content and
 * company name, adds pictures and annex files through two child fragments, and submits through
 * PublishNewsRequest. initialize fills typeList with the two type labels, preselects the first and
 * prefills the company name from DaoSharedPreferences. submit validates the fields in order and
 * maps the chosen label to a numeric type. When publishing succeeds, callBack posts
 * REFRESH_NEWS_ANNOUNCEMENT on EventBus and then closes the screen.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.event.EventBus;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.PublishNewsRequest;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.dialog.TypeSelectDialog;
import com.app.zsha.oa.fragment.UploadAnnexFragment;
import com.app.zsha.oa.fragment.UploadPictureFragment;
import com.app.zsha.utils.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石-发布通知
 */
public class NewsAnnouncementCreateActivity extends BaseFragmentActivity {

    private TextView typeTv;
    private EditText titleEdt;
    private EditText contentEdt;
    private EditText companyNameEdt;

    private TextView submitTv;

    /**
     * Created on the first tap of typeTv and reused after that; it is built with this activity as
     * its second argument.
     */
    private TypeSelectDialog typeDialog;

    /**
     * Order matters: index 0 is sent as type 1 and index 1 as type 2 by submit.
     */
    private List<String> typeList = new ArrayList<>();

    private UploadPictureFragment pictureFragment;

    private UploadAnnexFragment annexFragment;

    private FragmentManager fragmentManager;

    private PublishNewsRequest announcementBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState, String persistentState) {
        setContentView(R.layout.activity_new_announcement_create);
    }

    @Override
    protected void findView() {
        ((TextView) findViewById(R.id.headerTitleTv)).setText("发布");
        typeTv = (TextView) findViewById(R.id.typeTv);
        titleEdt = (EditText) findViewById(R.id.titleEdt);
        contentEdt = (EditText) findViewById(R.id.contentEdt);
        companyNameEdt = (EditText) findViewById(R.id.companyNameEdt);
        submitTv = (TextView) findViewById(R.id.submitTv);

        fragmentManager = getSupportFragmentManager();
        pictureFragment = UploadPictureFragment.newInstance();
        // Caps the picture fragment at 5 pictures.
        pictureFragment.setMaxCount(5);
        fragmentManager
                .beginTransaction()
                .add(R.id.task_add_picture, pictureFragment)
                .commit();
        annexFragment = UploadAnnexFragment.newInstance();
        fragmentManager
                .beginTransaction()
                .add(R.id.task_add_annex, annexFragment)
                .commit();

        setViewsOnClick(this,
                findViewById(R.id.leftImgb),
                typeTv,
                submitTv);
    }

    @Override
    protected void initialize() {
        typeList.add("物业公告");
        typeList.add("物业新闻");
        typeTv.setText(typeList.get(0));
        companyNameEdt.setText(DaoSharedPreferences.getInstance().getCompanyName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImgb:
                finish();
                break;
            case R.id.typeTv:
                showTypePopup();
                break;
            // These ids are not registered in findView, and typeDialog is used here without a null
            // check, so showTypePopup must have created it first.
            case R.id.noticeTv:
                typeTv.setText(typeList.get(0));
                typeDialog.dismiss();
                break;
            case R.id.newsTv:
                typeTv.setText(typeList.get(1));
                typeDialog.dismiss();
                break;
            case R.id.submitTv:
                submit();
                break;
            default:
                break;
        }
    }

    private void showTypePopup() {
        if (typeDialog == null) {
            typeDialog = new TypeSelectDialog(this, this);
        }
        typeDialog.show();
    }

    private void submit() {
        String type = typeTv.getText().toString().trim();
        String title = titleEdt.getText().toString().trim();
        String content = contentEdt.getText().toString().trim();
        String companyName = companyNameEdt.getText().toString().trim();
        // initialize preselects the first label, so this check only fails when typeTv has been
        // cleared.
        if (TextUtils.isEmpty(type)) {
            ToastUtil2.show(this, "请选择类型");
            return;
        }
        int typeValue;
        // Any label other than the first maps to 2; for example, choosing the second label sends
        // 2.
        if (type.equals(typeList.get(0))) {
            typeValue = 1;
        } else {
            typeValue = 2;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil2.show(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil2.show(this, "请输入内容");
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil2.show(this, "请输入公司名称");
            return;
        }
        // A new request object is built on every submit, each wrapping the same callBack.
        announcementBiz = new PublishNewsRequest(callBack);
        pictureFragment.getPicturePaths();
        pictureFragment.getPictureIds();
        // Pictures are sent as paths from pictureFragment, and files as annexFragment's list.
        announcementBiz.publishNews(
                typeValue,
                title,
                content,
                companyName,
                pictureFragment.getPicturePaths(),
                annexFragment.getAnnexList()
        );
    }

    PublishNewsRequest.PublishNewsCallback callBack = new PublishNewsRequest.PublishNewsCallback() {
        @Override
        public void onPublished() {
            // The event is posted before finish so other screens can reload the list.
            EventBus.post(EventCode.REFRESH_NEWS_ANNOUNCEMENT);
            finish();
        }

        @Override
        public void onError(String error, int errorCode) {
            // On error the form stays open with its input, so the user can submit again.
            ToastUtil2.show(NewsAnnouncementCreateActivity.this, error);
        }
    };
}
