/*
 * A login screen built on BaseActivity's hooks. onCreate sets the layout, findView binds the two
 * inputs and the login button, and initialize builds the title bar and the LoginRequest with its
 * callback. A click on login checks both fields, shows a progress dialog and starts the request.
 * The callback closes that dialog whether the login succeeds or fails.
 */
package com.app.zsha.city.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.api.LoginRequest;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 登录: account and password go to LoginRequest; on success the screen closes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText accountEdit;
    private EditText passwordEdit;
    /**
     * Built once and reused for every attempt, so a retry after a failure goes through the same
     * callback.
     */
    private LoginRequest loginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void findView() {
        accountEdit = (EditText) findViewById(R.id.account_et);
        passwordEdit = (EditText) findViewById(R.id.password_et);
        setViewsOnClick(this, findViewById(R.id.login_btn));
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("登录").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        loginRequest = new LoginRequest(new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                ToastHelper.show(mContext, "登录成功");
                // RESULT_OK tells the screen that opened this one that the login went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg, int code) {
                dismissProgressDialog();
                ToastHelper.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                // Calling finish without setResult leaves the result as RESULT_CANCELED for the
                // caller.
                finish();
                break;
            case R.id.login_btn:
                String account = accountEdit.getText().toString().trim();
                // The password is not trimmed. Spaces are sent as typed, and a password made only
                // of spaces passes the empty check.
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastHelper.show(mContext, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.show(mContext, "请输入密码");
                    return;
                }
                showLoadingProgressDialog();
                loginRequest.login(account, password);
                break;
        }
    }
}
