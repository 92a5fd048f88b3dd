/*
 * Shows one member's resume. The layout set in onCreate supplies the name view and the
 * job-expectation list that findView looks up, and initialize then uses them: it builds the title
 * bar, attaches an empty JobExpectationAdapter and sends one ResumeInfoApi request. The reply
 * fills the name and hands the expectation list to the adapter, and a failure shows the server's
 * message as a toast. The title bar's back button is the only registered click source and closes
 * the screen.
 */
package com.app.zsha.oa.hr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.adapter.JobExpectationAdapter;
import com.app.zsha.oa.hr.api.ResumeInfoApi;
import com.app.zsha.oa.hr.bean.ResumeDetailBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

/**
 * A job seeker's resume (extra: the member id): the name and the jobs it asks for.
 */
public class MineResumeDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameTv;
    private RecyclerView intentionRecyclerView;
    private JobExpectationAdapter intentionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_mine_resume_detail);
    }

    @Override
    protected void findView() {
        nameTv = (TextView) findViewById(R.id.resume_name_tv);
        intentionRecyclerView = (RecyclerView) findViewById(R.id.resume_intention_rv);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("简历详情").setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).build();
        intentionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request goes out, so the success callback finds it in
        // place.
        intentionAdapter = new JobExpectationAdapter(this);
        intentionRecyclerView.setAdapter(intentionAdapter);
        // The member id comes from the launching intent, and when the extra is absent null is
        // passed on to the request.
        new ResumeInfoApi(new ResumeInfoApi.ResumeInfoCallback() {
            @Override
            public void onSuccess(ResumeDetailBean bean) {
                nameTv.setText(bean.getName());
                intentionAdapter.setData(bean.getIntention_list());
            }

            @Override
            public void onFail(String err, int errCode) {
                ToastUtil2.show(MineResumeDetailActivity.this, err);
            }
        }).request(getIntent().getStringExtra(IntentKeys.EXTRA_MEMBER_ID));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
