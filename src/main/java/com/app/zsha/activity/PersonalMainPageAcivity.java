/*
 * Shows just a title bar titled 个人主页 on the shared title_bar layout, with the back image closing
 * the screen.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * A member's home page (opened with the member's id in "extra:member_id"): a plain screen here.
 */
public class PersonalMainPageAcivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("个人主页").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        // Only the back image uses this listener, so any click finishes.
        finish();
    }
}
