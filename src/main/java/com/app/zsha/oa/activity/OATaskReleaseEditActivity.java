/*
 * Shows nothing but a title bar for editing a task. The layout is the bare title bar, and the
 * bar's back image is the one view wired to this activity's click listener, so it closes the
 * screen.
 */
package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * Editing a task of the library before releasing it (opened with its type in "extra:type_id" and
 * its id in "extra:id"): a plain screen here.
 */
public class OATaskReleaseEditActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        // The task's type and id extras are never read here, so nothing is loaded.
        new TitleBarBuilder(this).setTitle("编辑任务").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
