/*
 * Shows only a title bar whose back button closes the screen. Neither of the extras it may be
 * started with is read.
 */
package com.app.zsha.oa.newcrm.activity;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * The CRM turnover of each day of a month ("extra:year", "extra:month"): a plain screen here.
 */
public class OACRMDailyTurnoverActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        // The title bar layout is the whole content view, which is why findView has nothing to
        // look up.
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("每日营业额").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
