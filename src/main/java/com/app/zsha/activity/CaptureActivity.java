/*
 * A screen that shows only a title bar titled 扫一扫 on the shared title_bar layout, with this
 * activity as the back image's click listener.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * The scan screen, a plain screen here: there is no camera to scan with, only its title bar.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("扫一扫").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is given this listener, so any click closes the screen.
        finish();
    }
}
