/*
 * Lists the three kinds of task a member can release and hands the chosen one's type id to
 * OATaskReleaseNewActivity. The list labels and the type ids are two parallel arrays matched by
 * position. The chooser closes as the form opens, so leaving the form does not land back on the
 * chooser.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * Choosing the kind of task to release (opened with "extra:permission"): a kind opens the release
 * form with its type in "extra:type_id" (1 company, 2 department, 4 given members).
 */
public class OATaskReleaseIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are matched to the labels by position: row 0 sends 1, row 1 sends 2, and row 2 sends
     * 4. They must stay the same length and in the same order as the label array below.
     */
    private static final int[] TYPES = {1, 2, 4};

    private ListView kindsList;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_task_release_index);
    }

    @Override
    protected void findView() {
        kindsList = (ListView) findViewById(R.id.kinds_lv);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("发布任务").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        // Any label added here needs an id at the same index in TYPES, or a click on it throws
        // ArrayIndexOutOfBoundsException.
        kindsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"公司任务", "部门任务", "个人任务"}));
        kindsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, OATaskReleaseNewActivity.class).putExtra("extra:type_id", TYPES[position]));
                // The chooser finishes right after starting the form, so going back from the form
                // skips this screen.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
