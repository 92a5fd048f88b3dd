/*
 * Shows one member's monthly performance for a chosen month. It reads whose record to show and
 * which month from the launching intent, requests the data through PerformanceDetailRequest, and
 * fills one of two layouts depending on whether the response marks the member as having a job.
 * initialize wires two adapters over the shared lists completeList and jobCompleteList. The
 * request callback refills those lists, caches salaryJobSet and mouthSet, and tallies job tasks
 * per level into countS through countD, which the job-task rows read while binding. Tapping a task
 * opens OACompanyTaskDetailsActivity, either directly when the viewed member is the current user
 * or after comparing the task level with the stored confidential level.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.MultiItemTypeAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.request.PerformanceDetailRequest;
import com.app.zsha.oa.bean.PerformanceDetailBean;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OAPerformanceDetailActivity extends BaseActivity {
    private RecyclerView performanceRecyclerView;
    private PerformanceDetailRequest presenter;
    private TextView mouthTotalView;
    private TextView companyRankingView;
    private TextView departmentRankingView;
    private TextView dateView;
    private TextView ruleView;
    private RecyclerView zwRecyclerView;
    private CommonRecyclerViewAdapter zwAdapter;
    private CommonRecyclerViewAdapter taskAdapter;
    /**
     * Backs taskAdapter; the same list instance is cleared and refilled on each response, so the
     * adapter never needs to be replaced.
     */
    private List<PerformanceDetailBean.CompleteListBean> completeList = new ArrayList<>();

    private View emptyView;
    private RecyclerView taskRecyclerView;
    private TextView mouthTotalDetailView;
    private TextView companyRankingDetailView;
    private TextView departmentRankingDetailView;
    private TextView dateDetailView;
    private TextView setBaseScoreView;
    private TextView completeBaseScoreView;
    private TextView baseScoreResultView;
    private TextView setJobScoreView;
    private TextView completeJobScoreView;
    private TextView jobScoreResultView;
    private TextView setOtherScoreView;
    private TextView completeOtherScoreView;
    private TextView otherScoreResultView;
    private TextView setTotalScoreView;
    private TextView completeTotalScoreView;
    private TextView actualScoreView;
    private TextView extraScoreView;
    private TextView jobSetTotalView;
    private TextView jobActualView;
    private TextView otherTotalView;
    private TextView otherActualView;
    private TextView otherExtraView;
    /**
     * Number of job tasks per level 1 to 5, tallied in onSuccess after sorting; the job-task rows
     * show them as the achieved count and multiply them by the per-level score.
     */
    private int countS;
    private int countA;
    private int countB;
    private int countC;
    private int countD;

    /**
     * Cached from the last job-mode response so the job-task rows can look up required counts and
     * per-level scores while binding; while null, binding falls back to 0 for both.
     */
    private PerformanceDetailBean.SalaryJobSetBean salaryJobSet;
    private PerformanceDetailBean.MouthSetBean mouthSet;
    /**
     * Backs zwAdapter; sorted by task level before the adapter is notified.
     */
    private List<PerformanceDetailBean.CompleteListBean> jobCompleteList = new ArrayList<>();
    private String memberId;
    /**
     * Threshold compared with a task's level when viewing another member's task; a stored 0
     * refuses every such view, and -1 is forced for the originator or super manager.
     */
    private int confidentialLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        // This layout must contain every id that findView looks up, since findViewById returns
        // null for ids it lacks.
        setContentView(R.layout.oa_activity_performance_detail);
    }

    @Override
    protected void findView() {
        // Views of both layouts are fetched up front, and onSuccess later reveals the ll or
        // llOther container; initialize dereferences these fields, so this lookup has to run
        // before it.
        emptyView = findViewById(R.id.emptyView);
        performanceRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mouthTotalView = (TextView) findViewById(R.id.mouth_total);
        companyRankingView = (TextView) findViewById(R.id.company_ranking);
        departmentRankingView = (TextView) findViewById(R.id.department_ranking);
        dateView = (TextView) findViewById(R.id.tv_date);
        ruleView = (TextView) findViewById(R.id.tv_rule);

        zwRecyclerView = (RecyclerView) findViewById(R.id.rvZW);
        taskRecyclerView = (RecyclerView) findViewById(R.id.rvTask);
        mouthTotalDetailView = (TextView) findViewById(R.id.mouth_total2);
        companyRankingDetailView = (TextView) findViewById(R.id.company_ranking2);
        departmentRankingDetailView = (TextView) findViewById(R.id.department_ranking2);
        dateDetailView = (TextView) findViewById(R.id.tv_date2);
        setBaseScoreView = (TextView) findViewById(R.id.tvJC1);
        completeBaseScoreView = (TextView) findViewById(R.id.tvJC2);
        baseScoreResultView = (TextView) findViewById(R.id.tvJC3);
        setJobScoreView = (TextView) findViewById(R.id.tvZW1);
        completeJobScoreView = (TextView) findViewById(R.id.tvZW2);
        jobScoreResultView = (TextView) findViewById(R.id.tvZW3);
        setOtherScoreView = (TextView) findViewById(R.id.tvTask1);
        completeOtherScoreView = (TextView) findViewById(R.id.tvTask2);
        otherScoreResultView = (TextView) findViewById(R.id.tvTask3);
        setTotalScoreView = (TextView) findViewById(R.id.tvTotal1);
        completeTotalScoreView = (TextView) findViewById(R.id.tvTotal3);
        actualScoreView = (TextView) findViewById(R.id.tvSJ);
        extraScoreView = (TextView) findViewById(R.id.tvEW);

        jobSetTotalView = (TextView) findViewById(R.id.tvJobTotal);
        jobActualView = (TextView) findViewById(R.id.tvJobRel);

        otherTotalView = (TextView) findViewById(R.id.tvTaskTotal);
        otherActualView = (TextView) findViewById(R.id.tvTaskRel);
        otherExtraView = (TextView) findViewById(R.id.tvTaskExtra);
    }

    @Override
    protected void initialize() {
        // Defaults to 0 when nothing is stored, which under the click rule below refuses every
        // other member's task.
        confidentialLevel = (int) SpUtils.get(mContext, "confidential_level", 0);
        boolean onlyMeIsManager = (boolean) SpUtils.get(mContext, "originator", false);
        boolean isSuperManager = (boolean) SpUtils.get(mContext, "superManager", false);//超级管理员
        // Forcing -1 makes the click rule pass for every level, because -1 is neither 0 nor
        // greater than or equal to any level from 1 to 5.
        if (onlyMeIsManager || isSuperManager) {//创始人|唯一高管
            confidentialLevel = -1;
        }

        // memberId selects whose data is requested and decides whether taps open tasks without a
        // level check.
        memberId = getIntent().getStringExtra("extra:member_id");
        String name = getIntent().getStringExtra("extra:title");
        // name == null is tested first, so the short-circuit skips the id comparison; viewing
        // one's own record also falls back to the first-person title.
        if(name == null || memberId.equals(DaoSharedPreferences.getInstance().getUserInfo().member_id)){
            name = "我";
        }

        new TitleBarBuilder(mContext)
                .setLeftText(R.string.back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setTitle(name + "的绩效")
                .build();

        // taskAdapter renders completeList; it is attached here and again to taskRecyclerView at
        // the end, so both lists show the same rows.
        performanceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskAdapter = new CommonRecyclerViewAdapter<PerformanceDetailBean.CompleteListBean>(mContext, R.layout.item_performance_detail, completeList) {
            @Override
            protected void convert(ViewHolder holder, PerformanceDetailBean.CompleteListBean o, int position) {
                TextView titleView = (TextView) holder.getView(R.id.tv_name);
                titleView.setText(o.title+"");


                Drawable drawable = null;
                // Levels 1 to 5 map to S, A, B, C and D, each with a colour and a leading icon;
                // any other level sets neither, so the view keeps whatever colour and icon it
                // already had.
                switch (o.task_level) {
                    case 1://S
                        titleView.setTextColor(Color.parseColor("#ef5b5c"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_s);
                        // setCompoundDrawables draws nothing without bounds, so each icon is first
                        // sized to its minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 2://A
                        titleView.setTextColor(Color.parseColor("#fda23a"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_a);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 3://B
                        titleView.setTextColor(Color.parseColor("#dd59f1"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_b);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 4://C
                        titleView.setTextColor(Color.parseColor("#5cb5f2"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_c);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 5://D
                        titleView.setTextColor(Color.parseColor("#50d76a"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_d);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        titleView.setCompoundDrawables(drawable, null, null, null);
                        break;
                }
            }
        };
        performanceRecyclerView.setAdapter(taskAdapter);

        taskAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The current user's own tasks open without any level check.
                if (DaoSharedPreferences.getInstance().getUserInfo().member_id.equals(memberId)) {//点击自己
                    OAPerformanceDetailActivity.this.startActivity(new Intent(mContext, OACompanyTaskDetailsActivity.class).putExtra("extra:id", completeList.get(position).id));
                } else {
                    int level = completeList.get(position).task_level;

                    // Refused when the stored level is 0 or at least the task's level; e.g. a
                    // stored level of 3 refuses tasks of level 2 or 3 and opens tasks of level 4
                    // or 5.
                    if (confidentialLevel == 0 || confidentialLevel >= level) {//对别人的绩效点击查看详情时，会判断对方的任务等级和当前账户的机要等级对比
                        ToastHelper.show(mContext, "机要等级不足，无法查看~");
                    } else {
                        OAPerformanceDetailActivity.this.startActivity(new Intent(mContext, OACompanyTaskDetailsActivity.class).putExtra("extra:id", completeList.get(position).id));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The callback fills the views and lists and calls notifyDataSetChanged on zwAdapter,
        // which initialize assigns further down, so that assignment has to stay inside initialize.
        presenter = new PerformanceDetailRequest(new PerformanceDetailRequest.PerformanceDetailCallback() {
            @Override
            public void onSuccess(PerformanceDetailBean data) {
                //0-无职位（显示旧布局）， 1-有职位（显示新绩效布局）
                boolean hasJob = data != null && data.job_achieve_status != null && data.job_achieve_status.equals("1");
                // Only the exact string "1" selects the job layout; a null response or any other
                // status takes the plain branch.
                if (hasJob) {
                    findViewById(R.id.llOther).setVisibility(View.VISIBLE);
                    salaryJobSet = data.salary_job_set;
                    mouthSet = data.mouth_set;
                    // The ranking header is filled only when mouth_set is present, even though the
                    // values come from data itself; an empty string leaves the label's previous
                    // text.
                    if (data.mouth_set != null) {
                        if (!TextUtils.isEmpty(data.mouth_total))
                            mouthTotalDetailView.setText(data.mouth_total);
                        if (!TextUtils.isEmpty(data.company_ranking))
                            companyRankingDetailView.setText("No." + data.company_ranking);
                        if (!TextUtils.isEmpty(data.department_ranking)) {
                            if(data.department_ranking.equals("0")){//0表示未分配部门
                                departmentRankingDetailView.setText("暂未分配部门");
                            }else{
                                departmentRankingDetailView.setText("No." + data.department_ranking);
                            }
                        }
                    }

                    // set_value holds the configured base, job and other scores and complete_value
                    // the achieved ones; the achieved base and job scores are shown as results
                    // unchanged.
                    PerformanceDetailBean.JobAchieveInfoBean.OtherAchieveBean.SetValueBean setValueBean = data.job_achieve_info.other_achieve.set_value;
                    PerformanceDetailBean.JobAchieveInfoBean.OtherAchieveBean.CompleteValueBean actualValueBean = data.job_achieve_info.other_achieve.complete_value;
                    setBaseScoreView.setText(setValueBean.base_score + "");
                    setJobScoreView.setText(setValueBean.job_score + "");
                    setOtherScoreView.setText(setValueBean.other_score + "");
                    completeBaseScoreView.setText(actualValueBean.base_score + "");
                    completeJobScoreView.setText(actualValueBean.job_score + "");
                    completeOtherScoreView.setText(actualValueBean.other_score + "");
                    baseScoreResultView.setText(actualValueBean.base_score + "");
                    jobScoreResultView.setText(actualValueBean.job_score + "");
                    int otherActual = 0;
                    // The other-task result is capped at its configured score and the excess is
                    // reported as extra; e.g. set 20 and achieved 25 give a result of 20 and extra
                    // 5, while achieved 15 gives 15 and extra 0.
                    if (actualValueBean.other_score > setValueBean.other_score) {
                        otherActual = setValueBean.other_score;
                    } else {
                        otherActual = actualValueBean.other_score;
                    }
                    otherScoreResultView.setText(otherActual + "");
                    // The configured total is the sum of the three set values.
                    setTotalScoreView.setText((setValueBean.base_score + setValueBean.job_score + setValueBean.other_score) + "");

                    // The actual total uses the capped other score; e.g. set 60/30/20 (total 110)
                    // and achieved 55/30/25 give 55 + 30 + 20 = 105, with 5 shown as extra.
                    int totolScore = actualValueBean.base_score + actualValueBean.job_score + otherActual;
                    completeTotalScoreView.setText(totolScore + "");

                    actualScoreView.setText("实际得分：" + totolScore + "分");
                    extraScoreView.setText("额外得分：" + (actualValueBean.other_score - otherActual) + "分");

                    jobSetTotalView.setText("职位绩效考核总分：" + setValueBean.job_score + "分");
                    jobActualView.setText("实际得分：" + actualValueBean.job_score + "分");

                    otherTotalView.setText("其他任务完成得分：" + actualValueBean.other_score + "分");
                    otherActualView.setText("实际得分：" + otherActual + "分");
                    otherExtraView.setText("额外得分：" + (actualValueBean.other_score - otherActual) + "分");

                    // The position map is cleared with the list so headers are recomputed for the
                    // new order; a missing or empty job list leaves the previous rows, map and
                    // counts in place.
                    if (data.job_complete_list != null && data.job_complete_list.size() > 0) {
                        levelPositionMap.clear();
                        jobCompleteList.clear();
                        jobCompleteList.addAll(data.job_complete_list);
                        TaskLevelComparator levelComparator = new TaskLevelComparator();
                        // Ascending level makes each level one contiguous run, which the header
                        // logic in zwAdapter relies on; Collections.sort is stable, so tasks of
                        // equal level keep the response order.
                        Collections.sort(jobCompleteList, levelComparator);
                        // Rows are rebound in the RecyclerView's next layout pass rather than
                        // inside this call, which is when they read the counts tallied below.
                        zwAdapter.notifyDataSetChanged();

                        Iterator<PerformanceDetailBean.CompleteListBean> iterator = jobCompleteList.iterator();
                        while (iterator.hasNext()) {
                            PerformanceDetailBean.CompleteListBean entity = iterator.next();
                            // Levels outside 1 to 5 are not counted, and the counters are only
                            // ever incremented in this class.
                            switch (entity.task_level) {
                                case 1://S
                                    countS++;
                                    break;
                                case 2://A
                                    countA++;
                                    break;
                                case 3://B
                                    countB++;
                                    break;
                                case 4://C
                                    countC++;
                                    break;
                                case 5://D
                                    countD++;
                                    break;
                            }
                        }
                    }

                    // In the job layout the task list is replaced only when the response has
                    // tasks, and the empty view is not toggled.
                    if (data.complete_list != null && data.complete_list.size() > 0) {
                        completeList.clear();
                        completeList.addAll(data.complete_list);
                        taskAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Plain layout: ll is shown even for a null response, in which case only the
                    // empty-view toggle below does anything.
                    findViewById(R.id.ll).setVisibility(View.VISIBLE);
                    if (data != null && data.mouth_set != null) {
                        if (!TextUtils.isEmpty(data.mouth_total))
                            mouthTotalView.setText(data.mouth_total);
                        if (!TextUtils.isEmpty(data.company_ranking))
                            companyRankingView.setText("No." + data.company_ranking);
                        if (!TextUtils.isEmpty(data.department_ranking)) {
                            if(data.department_ranking.equals("0")){//0表示未分配部门
                                departmentRankingView.setText("暂未分配部门");
                            }else{
                                departmentRankingView.setText("No." + data.department_ranking);
                            }
                        }
                        // Builds a summary of completed tasks per level, skipping zero counts;
                        // each piece ends with a comma except D's, which ends with a full stop.
                        String content = "";
                        if (data.s_count != 0) {
                            content = "S级任务" + data.s_count + "个，";
                        }
                        if (data.a_count != 0) {
                            content += "A级任务" + data.a_count + "个，";
                        }
                        if (data.b_count != 0) {
                            content += "B级任务" + data.b_count + "个，";
                        }
                        if (data.c_count != 0) {
                            content += "C级任务" + data.c_count + "个，";
                        }
                        if (data.d_count != 0) {
                            content += "D级任务" + data.d_count + "个。";
                        }
                        // When every count is 0 the summary clause is left out and only full marks
                        // and base score are shown.
                        if (TextUtils.isEmpty(content)) {
                            ruleView.setText("绩效满分" + data.mouth_set.full_marks + "分，基础分" + data.mouth_set.base_score + "分。");
                        } else {
                            // The substring drops the last character, comma or full stop, before a
                            // single full stop is appended; e.g. s_count 2 and a_count 1 build
                            // "S级任务2个，A级任务1个，", which is shown ending in "A级任务1个。".
                            ruleView.setText("绩效满分" + data.mouth_set.full_marks + "分，基础分" + data.mouth_set.base_score + "分，共完成" + content.substring(0, content.length() - 1) + "。");
                        }
                    }

                    // Unlike the job branch, a non-null but empty list clears the rows here, which
                    // then brings up the empty view.
                    if (data != null && data.complete_list != null) {
                        completeList.clear();
                        completeList.addAll(data.complete_list);
                        taskAdapter.notifyDataSetChanged();
                    }
                    // Visibility follows completeList after any update, so a null response keeps
                    // whatever the list held before.
                    if (completeList.size() > 0) {
                        performanceRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        performanceRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String err_msg, int err_code) {
                // Errors only show the message in a toast; neither layout container is changed.
                ToastHelper.show(mContext, err_msg);
            }
        });

        // extra:date is read as six characters, four for the year followed by two for the month;
        // anything else, null included, falls back to the current month.
        String date=getIntent().getStringExtra("extra:date");
        String year="";
        String month="";

        if(date!=null&&date.length()==6){
            year=date.substring(0,4);
            month=date.substring(4,6);
        }else{
            // Formatting as yyyy-MM and splitting on the hyphen yields the same year and two-digit
            // month pieces as the six-character form.
            date = DateFormatUtil.formatMillis(System.currentTimeMillis(), "yyyy-MM");
            year = date.split("-")[0];
            month = date.split("-")[1];
        }

        // Year and month are sent as separate strings and shown in the date labels of both
        // layouts.
        presenter.requestMemberAcInfo(memberId, year, month);
        dateView.setText(year + "年" + month + "月");
        dateDetailView.setText(year + "年" + month + "月");

        zwRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        zwRecyclerView.setNestedScrollingEnabled(false);
        zwAdapter = new CommonRecyclerViewAdapter<PerformanceDetailBean.CompleteListBean>(mContext, R.layout.item_performance_detail_zw, jobCompleteList) {
            @Override
            protected void convert(ViewHolder holder, PerformanceDetailBean.CompleteListBean o, int position) {
                // 每个任务等级只在第一条显示分组头
                if (!levelPositionMap.containsKey(o.task_level)) {
                    // The first position bound for a level is recorded and shows the header rl,
                    // later positions of that level hide it, and rebinding the recorded position
                    // shows it again; binding the sorted list from the top records the first row
                    // of each level group.
                    levelPositionMap.put(o.task_level, position);
                    holder.setVisible(R.id.rl, true);
                } else {
                    int pos = levelPositionMap.get(o.task_level);
                    if (pos != position) {
                        holder.setVisible(R.id.rl, false);
                    } else {
                        levelPositionMap.put(o.task_level, position);
                        holder.setVisible(R.id.rl, true);
                    }
                }

                TextView titleView = (TextView) holder.getView(R.id.tv_name);
                TextView taskView = (TextView) holder.getView(R.id.tv_task);
                TextView numView = (TextView) holder.getView(R.id.tv_num);

                String task = "";
                Drawable drawable = null;
                int correctNum = 0;
                int completeNum = 0;
                int score = 0;
                // Each level sets its colour, label, achieved count from the tallies, required
                // count from salaryJobSet and score from mouthSet; a level outside 1 to 5 leaves
                // the label empty, both counts and the score 0, and no icon.
                switch (o.task_level) {
                    case 1://S
                        titleView.setTextColor(Color.parseColor("#ef5b5c"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_s);
                        taskView.setTextColor(Color.parseColor("#ef5b5c"));
                        task = "S级任务";
                        correctNum = countS;
                        if (salaryJobSet != null && !TextUtils.isEmpty(salaryJobSet.complete_s)) {
                            // Integer.valueOf throws NumberFormatException for a non-empty string
                            // that is not a whole number, and that exception would be raised while
                            // the row binds.
                            completeNum = Integer.valueOf(salaryJobSet.complete_s);
                        }
                        if (mouthSet != null && !TextUtils.isEmpty(mouthSet.s_score))
                            score = correctNum * Integer.valueOf(mouthSet.s_score);
                        break;
                    case 2://A
                        titleView.setTextColor(Color.parseColor("#fda23a"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_a);
                        taskView.setTextColor(Color.parseColor("#fda23a"));
                        task = "A级任务";
                        correctNum = countA;
                        if (salaryJobSet != null && !TextUtils.isEmpty(salaryJobSet.complete_a)) {
                            completeNum = Integer.valueOf(salaryJobSet.complete_a);
                        }
                        if (mouthSet != null && !TextUtils.isEmpty(mouthSet.a_score))
                            score = correctNum * Integer.valueOf(mouthSet.a_score);
                        break;
                    case 3://B
                        titleView.setTextColor(Color.parseColor("#dd59f1"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_b);
                        taskView.setTextColor(Color.parseColor("#dd59f1"));
                        task = "B级任务";
                        correctNum = countB;
                        if (salaryJobSet != null && !TextUtils.isEmpty(salaryJobSet.complete_b)) {
                            completeNum = Integer.valueOf(salaryJobSet.complete_b);
                        }
                        if (mouthSet != null && !TextUtils.isEmpty(mouthSet.b_score))
                            score = correctNum * Integer.valueOf(mouthSet.b_score);
                        break;
                    case 4://C
                        titleView.setTextColor(Color.parseColor("#5cb5f2"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_c);
                        taskView.setTextColor(Color.parseColor("#5cb5f2"));
                        task = "C级任务";
                        correctNum = countC;
                        if (salaryJobSet != null && !TextUtils.isEmpty(salaryJobSet.complete_c)) {
                            completeNum = Integer.valueOf(salaryJobSet.complete_c);
                        }
                        if (mouthSet != null && !TextUtils.isEmpty(mouthSet.c_score))
                            score = correctNum * Integer.valueOf(mouthSet.c_score);
                        break;
                    case 5://D
                        titleView.setTextColor(Color.parseColor("#50d76a"));
                        drawable = context.getResources().getDrawable(R.drawable.icon_task_d);
                        taskView.setTextColor(Color.parseColor("#50d76a"));
                        task = "D级任务";
                        correctNum = countD;
                        if (salaryJobSet != null && !TextUtils.isEmpty(salaryJobSet.complete_d)) {
                            completeNum = Integer.valueOf(salaryJobSet.complete_d);
                        }
                        if (mouthSet != null && !TextUtils.isEmpty(mouthSet.d_score))
                            score = correctNum * Integer.valueOf(mouthSet.d_score);
                        break;
                }

                titleView.setText(o.title + "");
                // For an unknown level the drawable stays null, and passing null to
                // setCompoundDrawables removes any icon left on a recycled view.
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);

                taskView.setText(task + "（" + score + "分）");
                // Shown as achieved/required; e.g. 3 achieved against 4 required shows (3/4) with
                // the fail icon, while 4 or more of 4 shows the success icon; with no requirement
                // configured completeNum stays 0 and every level counts as a success.
                numView.setText("(" + correctNum + "/" + completeNum + ")");
                if (correctNum < completeNum) {
                    holder.setImageResource(R.id.iv, R.drawable.task_fail);
                    numView.setTextColor(getResources().getColor(R.color.commo_text_color));
                } else {
                    holder.setImageResource(R.id.iv, R.drawable.task_success);
                    numView.setTextColor(getResources().getColor(R.color.blue_txt));
                }

                //点击事件
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is set on the title only, replaced on every bind so a
                        // recycled row opens its current task, and applies the same rule as
                        // taskAdapter's item click.
                        if (DaoSharedPreferences.getInstance().getUserInfo().member_id.equals(memberId)) {//点击自己
                            OAPerformanceDetailActivity.this.startActivity(new Intent(context, OACompanyTaskDetailsActivity.class).putExtra("extra:id", o.id));
                        } else {
                            int level = o.task_level;

                            if (confidentialLevel == 0 || confidentialLevel >= level) {//对别人的绩效点击查看详情时，会判断对方的任务等级和当前账户的机要等级对比
                                ToastHelper.show(context, "机要等级不足，无法查看~");
                            } else {
                                OAPerformanceDetailActivity.this.startActivity(new Intent(context, OACompanyTaskDetailsActivity.class).putExtra("extra:id", o.id));
                            }
                        }
                    }
                });
            }
        };
        zwRecyclerView.setAdapter(zwAdapter);

        taskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskRecyclerView.setNestedScrollingEnabled(false);
        // taskRecyclerView shares taskAdapter and completeList with performanceRecyclerView, so
        // whichever layout is visible shows the same tasks.
        taskRecyclerView.setAdapter(taskAdapter);
    }

    /**
     * Maps each task level to the adapter position whose row shows that level's header; it is
     * created with the instance, so it exists before any row binds.
     */
    private HashMap<Integer, Integer> levelPositionMap = new HashMap<>();

    /**
     * Orders job tasks by ascending task_level, level 1 first and level 5 last.
     */
    private class TaskLevelComparator implements Comparator<PerformanceDetailBean.CompleteListBean> {
        @Override
        public int compare(PerformanceDetailBean.CompleteListBean a, PerformanceDetailBean.CompleteListBean b) {
            return compareByTaskLevel(a, b);
        }

        public int compareByTaskLevel(PerformanceDetailBean.CompleteListBean a, PerformanceDetailBean.CompleteListBean b) {
            // Returns -1, 0 or 1 from explicit comparisons of the two levels.
            if (a.task_level > b.task_level)
                return 1;                                    //按任务等级升序排列
            else if (a.task_level == b.task_level)
                return 0;                                    //相等
            else
                return -1;                                    //其他
        }
    }

}
