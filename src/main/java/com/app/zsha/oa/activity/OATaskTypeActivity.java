/*
 * Shows a title bar for the company's tasks of one type. launch is the way to open it with both
 * extras set. Neither extra is read back in this screen, so it shows the same empty page whatever
 * the type.
 */
package com.app.zsha.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * The going (1) or completed (2) tasks of the company, by type ("extra:type"; "extra:auth" opens
 * every level): a plain screen here.
 */
public class OATaskTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Puts the type (1 going, 2 completed) and the auth flag into the intent and starts the screen
     * from the given context.
     */
    public static void launch(Context context, int type, boolean auth) {
        context.startActivity(new Intent(context, OATaskTypeActivity.class).putExtra("extra:type", type).putExtra("extra:auth", auth));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.title_bar);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("任务").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    /**
     * The back image is the one view wired here, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
