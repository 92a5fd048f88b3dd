/*
 * Shows the library tasks of one task type and sends a tap on a task either to editing or to a new
 * release screen. initialize reads the user's confidential level and role flags from preferences
 * and picks the titles from the type and id extras. It then builds the adapter over dataList and
 * asks TaskLibraryPresenter to load. The success callback refills dataList in place, so the
 * adapter, which holds the same list, sees the new rows. The click handler reads the current
 * member id when the tap happens and compares it with the task's owner before it checks the level.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.request.TaskLibraryPresenter;
import com.app.zsha.oa.bean.OATaskLibraryListBean;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class OATaskFromLibraryActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so it must be cleared and refilled rather than replaced,
     * or the adapter would keep showing the old rows.
     */
    private List<OATaskLibraryListBean> dataList = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;
    /**
     * Each tap compares this against the row's taskLevel; -1 marks an originator or super manager.
     */
    private int confidentialLevel;
    private TextView titleTv;
    private int typeId, taskId;
    private TaskLibraryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String uuid) {
        setContentView(R.layout.oa_activity_task_from_lib);
    }

    @Override
    protected void findView() {
        titleTv = findViewById(R.id.tv);
        recyclerView = findViewById(R.id.rv);
    }

    @Override
    protected void initialize() {
        confidentialLevel = (int) SpUtils.get(mContext, "confidential_level", 0);
        boolean originator = (boolean) SpUtils.get(mContext, "originator", false);
        boolean superManager = (boolean) SpUtils.get(mContext, "superManager", false);
        // Forcing -1 lets these roles pass the later check confidentialLevel < taskLevel for every
        // task level from 1 upward, since for example -1 < 1.
        if (originator || superManager) {
            confidentialLevel = -1;
        }

        // Both extras default to 0 when absent. typeId picks the subtitle and taskId picks the
        // title-bar text, and both are also sent to the presenter.
        typeId = getIntent().getIntExtra("extra:type_id", 0);
        taskId = getIntent().getIntExtra("extra:id", 0);

        String title = null;
        String firstTitle = "来自任务库";
        // A type outside 1 to 4 leaves title null, so the subtitle view keeps whatever text its
        // layout gives it.
        switch (typeId) {
            case 1:
                title = "公司任务";
                break;
            case 2:
                title = "部门任务";
                break;
            case 3:
                title = "指定部门任务";
                break;
            case 4:
                title = "指定个人任务";
                break;
        }
        // Any taskId other than 1, including the default 0, switches the bar to the alternative
        // title.
        if (taskId != 1) {
            firstTitle = "来自回收库";
        }
        if (title != null) {
            titleTv.setText(title);
        }
        new TitleBarBuilder(OATaskFromLibraryActivity.this).setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).setTitle(firstTitle).build();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonRecyclerViewAdapter<OATaskLibraryListBean>(mContext, R.layout.item_task_library, dataList) {
            @Override
            protected void convert(ViewHolder holder, OATaskLibraryListBean bean, int pos) {
                TextView tv_title = holder.getView(R.id.tv);
                tv_title.setText(bean.title);
                Drawable drawable;
                // taskLevel 1 to 4 each get their own text colour and icon; any other value,
                // including 0, falls into the default style.
                switch (bean.taskLevel) {
                    case 1:
                        tv_title.setTextColor(Color.parseColor("#ef5b5c"));
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_task_s);
                        break;
                    case 2:
                        tv_title.setTextColor(Color.parseColor("#fda23a"));
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_task_a);
                        break;
                    case 3:
                        tv_title.setTextColor(Color.parseColor("#dd59f1"));
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_task_b);
                        break;
                    case 4:
                        tv_title.setTextColor(Color.parseColor("#5cb5f2"));
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_task_c);
                        break;
                    default:
                        tv_title.setTextColor(Color.parseColor("#50d76a"));
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_task_d);
                        break;
                }
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum dimensions before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title.setCompoundDrawables(drawable, null, null, null);

                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The member id is fetched on every tap, so it reflects whoever is logged
                        // in at that moment.
                        String memberId = DaoSharedPreferences.getInstance().getUserInfo().member_id;
                        Intent intent;
                        // The task's owner always goes to the edit screen, whatever the task's
                        // level; a null bean.memberId would throw here.
                        if(bean.memberId.equals(memberId)){
                            intent = new Intent(mContext,OATaskReleaseEditActivity.class);
                            intent.putExtra("extra:type_id",bean.taskType);
                            intent.putExtra("extra:id",bean.id);
                            startActivity(intent);
                            // Finishing after the launch removes this list from the back stack.
                            finish();
                        }else {
                            // Other users may open the task only when their level is numerically
                            // below the task's: level 2 opens a level 3 task, but a task at level
                            // 2 or 1 shows the toast instead.
                            if (confidentialLevel < bean.taskLevel) {
                                intent = new Intent(mContext,OATaskReleaseNewActivity.class);
                                intent.putExtra("extra:type_id",bean.taskType);
                                intent.putExtra("extra:id",bean.id);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastHelper.show(mContext,"机要等级不足，无法查看");
                            }
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        presenter = new TaskLibraryPresenter(new TaskLibraryPresenter.LoadCallback() {
            @Override
            public void onSuccess(List<OATaskLibraryListBean> beans) {
                // Clearing first keeps a repeated load from duplicating rows; an empty result
                // swaps the list for the empty view.
                dataList.clear();
                dataList.addAll(beans);
                adapter.notifyDataSetChanged();
                if (dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.empty).setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg, int errNo) {
                ToastHelper.show(mContext,msg);
            }
        });
        // The ids are sent as strings, for example typeId 2 becomes "2"; the first and last
        // arguments are null.
        presenter.load(null, typeId + "", taskId + "", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left button was given this activity as its listener, so that click
            // ends up here and closes the screen.
            case R.id.left_iv:
                finish();
                break;
        }
    }
}
