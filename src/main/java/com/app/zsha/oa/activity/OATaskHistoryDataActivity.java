/*
 * Lists the user's monthly achievement history and opens the detail screen for a tapped month.
 * findView wires the RecyclerView, its adapter and a row click listener. initialize creates
 * AchievementHistoryPresenter and makes one request. The callback toggles the empty view and
 * passes the rows to the adapter.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.oa.request.AchievementHistoryPresenter;
import com.app.zsha.oa.adapter.OATaskHistoryDataAdapter;
import com.app.zsha.oa.bean.UserAchievementsHistoryTotalListBean;
import com.app.zsha.utils.IntentKeys;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

public class OATaskHistoryDataActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AchievementHistoryPresenter presenter;
    private OATaskHistoryDataAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String uuid) {
        setContentView(R.layout.oa_activity_task_history_data);
    }

    @Override
    protected void findView() {
        emptyView = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.mXRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OATaskHistoryDataAdapter(this);
        recyclerView.setAdapter(adapter);
        // A tapped row's year and mouth fields are forwarded as extras, which
        // OATaskHistoryDataDetailActivity reads as strings.
        adapter.a(new EasyRVAdapter.a_2<UserAchievementsHistoryTotalListBean>() {
            @Override
            public void a(View v, int pos, UserAchievementsHistoryTotalListBean info) {
                Intent intent = new Intent(OATaskHistoryDataActivity.this, OATaskHistoryDataDetailActivity.class);
                intent.putExtra(IntentKeys.EXTRA_YEAR, info.year);
                intent.putExtra(IntentKeys.EXTRA_MONTH, info.mouth);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initialize() {
        presenter = new AchievementHistoryPresenter(presenterListener);
        // Requested once with 0 and 30; nothing here loads any further data.
        presenter.request(0, 30);
    }

    AchievementHistoryPresenter.LoadCallback presenterListener = new AchievementHistoryPresenter.LoadCallback() {
        @Override
        public void onSuccess(List<UserAchievementsHistoryTotalListBean> result) {
            // An empty result shows the empty view. A failure leaves the screen as it was.
            if (result.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.b(result);
        }

        @Override
        public void onFail(String msgError, int errno) {
        }
    };

}
