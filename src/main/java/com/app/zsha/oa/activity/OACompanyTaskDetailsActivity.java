/*
 * Shows a title bar and the task number read from the "extra:id" Intent extra. Only the back
 * button, left_iv, closes the screen.
 */
package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * A company task's details: opened with the task's id in "extra:id".
 */
public class OACompanyTaskDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView taskIdTv;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_company_task_details);
    }

    @Override
    protected void findView() {
        taskIdTv = (TextView) findViewById(R.id.task_id_tv);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("任务详情").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        // If the extra is missing, the text reads "任务编号：null", because string concatenation prints
        // null as text.
        taskIdTv.setText("任务编号：" + getIntent().getStringExtra("extra:id"));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.left_iv) {
            finish();
        }
    }
}
