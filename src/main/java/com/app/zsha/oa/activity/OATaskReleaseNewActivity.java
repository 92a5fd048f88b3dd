package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * Releasing a new task (opened with its type in "extra:type_id"): a plain screen here.
 */
public class OATaskReleaseNewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("发布任务").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
