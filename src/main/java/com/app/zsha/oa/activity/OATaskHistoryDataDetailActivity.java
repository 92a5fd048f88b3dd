/*
 * Shows one month's achievement summary and the tasks completed in it. The class extends the
 * platform Activity directly and does all its setup in onCreate. It reads year and month from the
 * intent, wires the back button and the list, sets the title, then asks AchievementDetailPresenter
 * for that month. The success callback fills the score lines and the completion summary and hands
 * the completed list to the adapter. A tapped task opens OACompanyTaskDetailsActivity with its id.
 */
package com.app.zsha.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.oa.request.AchievementDetailPresenter;
import com.app.zsha.oa.adapter.OATaskHistoryDataDetailAdapter;
import com.app.zsha.oa.bean.UserAchievementsDetailBean;
import com.app.zsha.oa.bean.UserAchievementsDetailSonListBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

public class OATaskHistoryDataDetailActivity extends Activity {

    private TextView achieveTv, timeTv, finishTaskTv, totalScoreTv;
    private RecyclerView recyclerView;
    private String year, month;
    private OATaskHistoryDataDetailAdapter adapter;
    private AchievementDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_activity_task_history_data_detail);

        // Both are read as strings. A missing extra yields null, which is shown as the text null
        // in the titles and is also sent to the presenter.
        year = getIntent().getStringExtra(IntentKeys.EXTRA_YEAR);
        month = getIntent().getStringExtra(IntentKeys.EXTRA_MONTH);

        achieveTv = findViewById(R.id.achieveTv);
        timeTv = findViewById(R.id.timeTv);
        finishTaskTv = findViewById(R.id.finishTaskTv);
        totalScoreTv = findViewById(R.id.totleScoreTv);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OATaskHistoryDataDetailAdapter(this);
        adapter.a(new EasyRVAdapter.a_2<UserAchievementsDetailSonListBean>() {
                      @Override
                      public void a(View v, int pos, UserAchievementsDetailSonListBean info) {
                          // The tapped task's id is passed under extra:id.
                          Intent intent = new Intent(OATaskHistoryDataDetailActivity.this, OACompanyTaskDetailsActivity.class);
                          intent.putExtra("extra:id", info.id);
                          startActivity(intent);
                      }
                  }
        );
        recyclerView.setAdapter(adapter);

        TextView titleTv = findViewById(R.id.tv_title);
        // The title joins year and month, each followed by a unit character; timeTv repeats the
        // same text once data arrives.
        titleTv.setText(year + "年" + month + "月");

        presenter = new AchievementDetailPresenter(presenterListener);
        presenter.request(year, month);
    }

    AchievementDetailPresenter.AchievementDetailCallback presenterListener = new AchievementDetailPresenter.AchievementDetailCallback() {
        @Override
        public void onSuccess(UserAchievementsDetailBean result) {
            achieveTv.setText("绩效：" + result.mouthTotal + "分");
            totalScoreTv.setText("积分：" + result.taskIntegral + "分");
            timeTv.setText(year + "年" + month + "月");
            StringBuffer finishTaskTvText = new StringBuffer();
            finishTaskTvText.append("共完成任务：");
            // A grade appears only when its count is above zero, in S, A, B, C, D order. With sNum
            // 2, bNum 1 and the rest 0, the text is the prefix followed by only the S and B parts.
            // If every count is zero, only the prefix remains.
            if (result.sNum > 0) {
                finishTaskTvText.append("S级任务" + result.sNum + "个");
            }
            if (result.aNum > 0) {
                finishTaskTvText.append("A级任务" + result.aNum + "个");
            }
            if (result.bNum > 0) {
                finishTaskTvText.append("B级任务" + result.bNum + "个");
            }
            if (result.cNum > 0) {
                finishTaskTvText.append("C级任务" + result.cNum + "个");
            }
            if (result.dNum > 0) {
                finishTaskTvText.append("D级任务" + result.dNum + "个");
            }
            finishTaskTv.setText(finishTaskTvText.toString());
            adapter.b(result.completeList);
        }

        @Override
        public void onFail(String msgError, int errno) {
            // A failure shows the server message as a toast and leaves the list and the summary
            // lines unfilled.
            ToastUtil2.show(OATaskHistoryDataDetailActivity.this, msgError);
        }
    };
}
