/*
 * Shows the current nickname from the intent in an edit field. The title bar's save text sends the
 * trimmed new name through AccountUpdateRequest. Its callback either returns RESULT_OK and closes,
 * or toasts the error and keeps the screen open. Views are looked up in findView and used in
 * initialize, so findView must run first.
 */
package com.app.zsha.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.api.AccountUpdateRequest;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 修改昵称: edits "extra:nickname"; "保存" saves it and returns RESULT_OK.
 */
public class SettingModifyNickNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nicknameEdit;
    private AccountUpdateRequest updateRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.setting_modify_nickname_activity);
    }

    @Override
    protected void findView() {
        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("修改昵称").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this)
                .setRightText("保存").setRightOnClickListener(this).build();
        // A missing extra gives null, which leaves the field empty.
        nicknameEdit.setText(getIntent().getStringExtra("extra:nickname"));
        updateRequest = new AccountUpdateRequest(new AccountUpdateRequest.AccountUpdateCallback() {
            @Override
            public void onUpdated() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error, int errorCode) {
                ToastHelper.show(SettingModifyNickNameActivity.this, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the save text sends a request; the other click this activity listens to, the back
        // image, just finishes.
        if (v.getId() == R.id.right_tv) {
            String nickname = nicknameEdit.getText().toString().trim();
            // Input of only whitespace trims to empty and is refused before any request.
            if (TextUtils.isEmpty(nickname)) {
                ToastHelper.show(this, "请输入昵称");
                return;
            }
            updateRequest.updateNickname(nickname);
            return;
        }
        finish();
    }
}
