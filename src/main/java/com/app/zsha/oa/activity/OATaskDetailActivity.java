/*
 * Opens a task screen through launch, which puts the id, the library number and the owner flag
 * under their "extra:" keys. The screen shows only a title bar, and any click that reaches onClick
 * closes it.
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
 * A task of a library ("extra:id", its library in "extra:target_id"; "extra:is_owner" for its
 * publisher): a plain screen here.
 */
public class OATaskDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Going through launch keeps the keys and their types as readers expect: a String id, an int
     * target id and a boolean owner flag.
     */
    public static void launch(Context context, String id, int targetId, boolean isOwner) {
        context.startActivity(new Intent(context, OATaskDetailActivity.class).putExtra("extra:id", id)
                .putExtra("extra:target_id", targetId).putExtra("extra:is_owner", isOwner));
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
        new TitleBarBuilder(this).setTitle("任务详情").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
