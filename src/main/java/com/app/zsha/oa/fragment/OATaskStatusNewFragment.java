/*
 * Shows one status of tasks as a list of groups, each group holding the tasks that share a claim
 * state and a level. Once the views exist, refresh asks TaskIndexPresenter for the status, and
 * onSuccess groups the reply, fills the adapter and toggles the empty view; the reward tab also
 * passes the claimable and other counts to its adapter. The status and tab kind are saved and
 * restored, so a rebuilt fragment asks for the same tasks.
 */
package com.app.zsha.oa.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.oa.adapter.OATaskStatuOrderTaskNewAdapter;
import com.app.zsha.oa.adapter.OATaskStatuOrderTaskNewOpenAdapter;
import com.app.zsha.oa.bean.GetTaskIndexBean;
import com.app.zsha.oa.bean.TaskListBean;
import com.app.zsha.oa.request.TaskIndexPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the task hall: the tasks of a status (0 reward tasks, 1 going, 2 done), in groups of
 * one level. Built with 1, it is the reward tab: its groups open, the claimable ones first, each
 * under the claim counts. The tasks load again each time the tab shows.
 */
public class OATaskStatusNewFragment extends BaseFragment implements TaskIndexPresenter.TaskIndexCallback {
    /**
     * The status sent to the presenter; it stays 0 until setStatus or restored state sets it.
     */
    private int status;
    /**
     * True only when the fragment is built with type 1; it picks the opening adapter and its claim
     * counts.
     */
    private boolean rewardTab;
    private RecyclerViewAdapter<List<TaskListBean>> adapter;
    private View emptyView;

    public OATaskStatusNewFragment() {
    }

    public OATaskStatusNewFragment(int type) {
        rewardTab = type == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored fragment is made through the empty constructor, so status and tab kind
            // come back from the bundle, with the current values as defaults.
            status = savedInstanceState.getInt("status", status);
            rewardTab = savedInstanceState.getBoolean("reward", rewardTab);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
        outState.putBoolean("reward", rewardTab);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragment_oa_task_status_new, container, false);
    }

    @Override
    protected void findView() {
        emptyView = findViewById(R.id.emptyView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The reward adapter gets true as its second argument; both adapters take lists of task
        // groups.
        adapter = rewardTab ? new OATaskStatuOrderTaskNewOpenAdapter(mContext, true) : new OATaskStatuOrderTaskNewAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initialize() {
        refresh();
    }

    @Override
    protected void onVisible() {
        refresh();
    }

    /** Loads the tab's tasks again. */
    public void refresh() {
        // Before findView has run there is no adapter, so no request is made.
        if (adapter != null) {
            new TaskIndexPresenter(this).request(status, 0, 100);
        }
    }

    @Override
    public void onSuccess(GetTaskIndexBean bean) {
        List<List<TaskListBean>> groups = new ArrayList<>();
        int claimable = 0;
        // Groups are ordered by isCanGet 0, 1, 2 and, within each, by level 1 to 5. Tasks with
        // other values fall into no group but still count in the total. E.g. tasks (canGet 1,
        // level 2), (1, 2) and (0, 5) give the groups [(0,5)] then [(1,2),(1,2)], with 2 claimable
        // and 1 other.
        for (int canGet = 0; canGet <= 2; canGet++) {
            for (int level = 1; level <= 5; level++) {
                List<TaskListBean> group = new ArrayList<>();
                for (TaskListBean task : bean.data) {
                    if (task.isCanGet == canGet && task.taskLevel == level) {
                        group.add(task);
                    }
                }
                if (!group.isEmpty()) {
                    groups.add(group);
                }
                // Empty groups add 0, so claimable ends as the number of tasks with isCanGet 1 and
                // a level from 1 to 5.
                claimable += canGet == 1 ? group.size() : 0;
            }
        }
        adapter.setData(groups);
        if (rewardTab) {
            ((OATaskStatuOrderTaskNewOpenAdapter) adapter).setCounts(claimable, bean.data.size() - claimable);
        }
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String msg, int responseCode) {
    }

    @Override
    public void onClick(View v) {
    }
}
