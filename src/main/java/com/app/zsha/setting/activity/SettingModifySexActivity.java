/*
 * Checks the radio button that matches the gender label passed in. A tap on either button saves
 * that gender at once through AccountUpdateRequest. On success the tapped label goes back in the
 * result intent and the screen closes. On failure a toast shows and the screen stays open.
 */
package com.app.zsha.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.api.AccountUpdateRequest;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * 修改性别: 男 / 女, the label of "extra:select_sex" checked; a tap saves that gender and returns
 * its label as "extra:sex".
 */
public class SettingModifySexActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton maleButton, femaleButton;
    private AccountUpdateRequest updateRequest;
    private String selectedSex;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.setting_modify_sex_activity);
    }

    @Override
    protected void findView() {
        maleButton = (RadioButton) findViewById(R.id.male_rb);
        femaleButton = (RadioButton) findViewById(R.id.female_rb);
        setViewsOnClick(this, maleButton, femaleButton);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("修改性别").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        String sex = getIntent().getStringExtra("extra:select_sex");
        // A label other than 男 or 女, or no label at all, leaves both buttons unchecked.
        maleButton.setChecked("男".equals(sex));
        femaleButton.setChecked("女".equals(sex));
        updateRequest = new AccountUpdateRequest(new AccountUpdateRequest.AccountUpdateCallback() {
            @Override
            public void onUpdated() {
                setResult(RESULT_OK, new Intent().putExtra("extra:sex", selectedSex));
                finish();
            }

            @Override
            public void onFail(String error, int errorCode) {
                ToastHelper.show(SettingModifySexActivity.this, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == maleButton || v == femaleButton) {
            // The label is kept before the request so that onUpdated can return it; a second tap
            // before the answer arrives replaces it.
            selectedSex = ((RadioButton) v).getText().toString();
            // 1 男, 2 女, as the personal data screen reads the gender
            updateRequest.updateGender(v == maleButton ? "1" : "2");
            return;
        }
        // The remaining listened-to click, the back image, closes without setting a result.
        finish();
    }
}
