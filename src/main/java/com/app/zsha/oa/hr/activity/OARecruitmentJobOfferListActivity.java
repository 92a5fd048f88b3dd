/*
 * Lists the job offers of one company. initialize builds the title bar, attaches an empty
 * JobAdapter to the list found in findView and asks HotJoinWorkRequest for the company's jobs. The
 * returned list replaces the adapter's data, and a failure shows the server's message as a toast.
 * The only registered click source is the title bar's back button, so any click closes the screen.
 */
package com.app.zsha.oa.hr.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.adapter.JobAdapter;
import com.app.zsha.api.HotJoinWorkRequest;
import com.app.zsha.bean.HotJoinWorkBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

import java.util.List;

/**
 * A company's job offers (extra: the company id).
 */
public class OARecruitmentJobOfferListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView jobRecyclerView;
    private JobAdapter jobAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_oa_recruitment_job_offer_list);
    }

    @Override
    protected void findView() {
        jobRecyclerView = (RecyclerView) findViewById(R.id.jobRecyclerView);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("招聘职位").setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).build();
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jobAdapter = new JobAdapter(this);
        jobRecyclerView.setAdapter(jobAdapter);
        // The company id is read from the launching intent, and with no extra, null is passed on
        // as the id.
        new HotJoinWorkRequest(new HotJoinWorkRequest.HotJoinWorkCallback() {
            @Override
            public void onSuccess(List<HotJoinWorkBean> list) {
                // The list goes to the adapter exactly as received.
                jobAdapter.setData(list);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                ToastUtil2.show(OARecruitmentJobOfferListActivity.this, errorMsg);
            }
        }).requestCompanyJobs(getIntent().getStringExtra(IntentKeys.EXTRA_COMPANY_ID));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
