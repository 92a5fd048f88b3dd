/*
 * Hosts the task hall: a header with overall task counts, three tabbed pages of
 * OATaskStatusNewFragment with statuses 0, 1 and 2, and buttons that open the release, library,
 * statistics and type screens. findView builds the fragments and tab titles and hooks up the
 * scroll listener that fades the title in. initialize applies permissions, starts a
 * confidential-level request, sets up the pager and loads the task index, whose callback rewrites
 * the tab titles with counts. The activity registers on the event bus in onCreate and unregisters
 * in onDestroy. A REFRESH_TASK event reloads the index and the first page.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.event.EventCode;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventBusHelper;
import com.app.zsha.R;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.request.TaskIndexPresenter;
import com.app.zsha.oa.request.ConfidentialLevelRequest;
import com.app.zsha.oa.bean.ConfidentialLevelBean;
import com.app.zsha.oa.bean.GetTaskIndexBean;
import com.app.zsha.oa.fragment.OATaskStatusNewFragment;
import com.app.zsha.utils.ToastUtil2;
import com.app.zsha.widget.DragScrollLayout.DragScrollAdapter;
import com.app.zsha.widget.DragScrollLayout.DragScrollLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OATaskHallActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private DragScrollAdapter pagerAdapter;
    private OATaskStatusNewFragment firstStatusFragment;
    private OATaskStatusNewFragment secondStatusFragment;
    private OATaskStatusNewFragment thirdStatusFragment;
    private TextView onlineTv, offlineTv;
    /**
     * Resolved in initialize and used by onPageSelected.
     */
    private int blueColor, grayColor;
    private TextView countTv, lookTv, onGoingTv, finishTv;
    private TextView getTv, orgoingTv, finishTabTv;
    private TextView releaseLinkTv;
    private TextView releaseTv, taskLibraryTv;
    private TabLayout tabLayout;
    private int confidentialLevel;
    /**
     * Each entry is a label, a newline and a count, starting at 0. showTaskIndex overwrites
     * indexes 0 to 2, so the list must keep three entries in page order.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read once from preferences in initialize. Either flag lets the ongoing and finished type
     * screens open with auth true, whatever the level.
     */
    private boolean isOriginator, isSuperManager;
    private LinearLayout tabContainer, lineContainer;
    private int selectedIndex = 0;
    private boolean hasPermission;
    private TextView titleAlphaTv;
    /**
     * Stays 0 until measureTopTask runs about 100 ms after findView. While it is 0, the fade's
     * middle branch cannot run.
     */
    private int topLayoutHeight = 0;
    private Handler handler = new Handler();
    private LinearLayout topLayout;
    float scrollAlpha = 0;
    private DragScrollLayout dragScrollLayout;
    private TaskIndexPresenter taskIndexPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String uuid) {
        setContentView(R.layout.oa_activity_task_hall);
        EventBusHelper.register(this);
    }

    /**
     * View.OnScrollChangeListener and setOnScrollChangeListener exist only from API 23, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void findView() {
        // Placeholder counts of 0 are shown until the task index arrives.
        tabTitles.add("悬赏任务\n0");
        tabTitles.add("进行中任务\n0");
        tabTitles.add("已完成任务\n0");
        countTv = findViewById(R.id.tv_count);
        onGoingTv = findViewById(R.id.tvOnGoing);
        finishTv = findViewById(R.id.tvFinish);
        releaseTv = findViewById(R.id.tv_release);
        taskLibraryTv = findViewById(R.id.taskLibraryTv);
        // The pages are added in the same order as tabTitles, so page i shows status i.
        firstStatusFragment = new OATaskStatusNewFragment(1);
        firstStatusFragment.setStatus(0);
        secondStatusFragment = new OATaskStatusNewFragment();
        secondStatusFragment.setStatus(1);
        thirdStatusFragment = new OATaskStatusNewFragment();
        thirdStatusFragment.setStatus(2);
        fragments.add(firstStatusFragment);
        fragments.add(secondStatusFragment);
        fragments.add(thirdStatusFragment);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        onlineTv = findViewById(R.id.tv_online);
        offlineTv = findViewById(R.id.tv_offline);
        releaseLinkTv = findViewById(R.id.tvCus);
        lookTv = findViewById(R.id.tvLook);

        getTv = findViewById(R.id.getTv);
        orgoingTv = findViewById(R.id.orgoingTv);
        finishTabTv = findViewById(R.id.finishTv);

        tabContainer = findViewById(R.id.parentSelectLayout);
        lineContainer = findViewById(R.id.lineLayout);

        topLayout = findViewById(R.id.topLayout);
        titleAlphaTv = findViewById(R.id.tv_title);
        dragScrollLayout = findViewById(R.id.dragContentLayout);

        titleAlphaTv.setAlpha(0f);
        // The top layout has no height until it has been laid out, so the measurement is deferred;
        // onDestroy removes this pending Runnable.
        handler.postDelayed(measureTopTask, 100);

        //获取滑动过程中的y的偏移量
        dragScrollLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    titleAlphaTv.setAlpha(0f);
                }

                if (scrollY >= topLayoutHeight) {
                    titleAlphaTv.setAlpha(1);
                }
                // Between 0 and the measured height, alpha rises linearly: with a height of 200,
                // scrollY 50 gives 0.25. This branch needs a positive height, so the division
                // never divides by zero.
                if (scrollY > 0 && scrollY < topLayoutHeight) {
                    scrollAlpha = (float) scrollY / (float) topLayoutHeight;
                    titleAlphaTv.setAlpha(scrollAlpha);
                }
            }
        });
    }

    @Override
    protected void initialize() {
        isOriginator = (boolean) SpUtils.get(mContext, "originator", false);
        isSuperManager = (boolean) SpUtils.get(mContext, "superManager", false);
        hasPermission = getIntent().getBooleanExtra("extra:permission", false);
        SpUtils.put(mContext, "task_auth", hasPermission);

        // Without permission both buttons are hidden. The bottom bar is hidden whenever both are
        // gone, and the leader check below can bring all three back.
        if (!hasPermission) {
            releaseTv.setVisibility(View.GONE);
            taskLibraryTv.setVisibility(View.GONE);
        }

        if (releaseTv.getVisibility() == View.GONE && taskLibraryTv.getVisibility() == View.GONE) {
            findViewById(R.id.buttomLayout).setVisibility(View.GONE);
        }

        blueColor = ContextCompat.getColor(mContext, R.color.blue_txt);
        grayColor = ContextCompat.getColor(mContext, R.color.commo_text_color);

        lookTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lookTv.getPaint().setAntiAlias(true);

        //获取机要等级
        confidentialLevel = (int) SpUtils.get(mContext, "confidential_level", 0);

        // The result arrives asynchronously. A department leader without the permission extra sees
        // the bottom bar reappear once it returns. A failure is ignored, which leaves the bar as
        // set above.
        new ConfidentialLevelRequest(new ConfidentialLevelRequest.ConfidentialLevelCallback() {
            @Override
            public void onSuccess(ConfidentialLevelBean data) {
                // The leader flag is saved in preferences as a boolean; only the value 1 counts as
                // a leader.
                boolean isLeader = data.getDepartment_leader() == 1 ? true : false;
                SpUtils.put(mContext, "department_leader", isLeader);
                if (!hasPermission && isLeader) {
                    findViewById(R.id.buttomLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_release).setVisibility(View.VISIBLE);
                    findViewById(R.id.taskLibraryTv).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg, int errno) {
            }
        }).requestLevels();

        // The custom tab highlight and the pager both start at index 0. setupViewPager needs
        // fragments and tabTitles, which findView has already filled.
        selectTab(0);
        setupViewPager();
        setViewsOnClick(this, findViewById(R.id.taskLibraryTv), findViewById(R.id.tv_release), findViewById(R.id.left_img_btn),
                releaseLinkTv, lookTv, onGoingTv, finishTv, getTv, orgoingTv, finishTabTv);

        loadTaskIndex();
    }

    /**
     * The presenter is created lazily and kept, because upDate reuses it and assumes this method
     * has already run.
     */
    private void loadTaskIndex() {
        if (taskIndexPresenter == null) {
            taskIndexPresenter = new TaskIndexPresenter(taskIndexListener);
        }
        taskIndexPresenter.request(1, 0, 0);
    }

    Runnable measureTopTask = new Runnable() {
        @Override
        public void run() {
            topLayoutHeight = topLayout.getHeight();
        }
    };

    /**
     * Builds the header count as the number plus a three-character suffix and shrinks only that
     * suffix: for allTaskNum 12 the text has length 5 and the span covers indexes 2 to 5. The tab
     * titles are then rewritten in place and handed to the adapter.
     */
    public void showTaskIndex(GetTaskIndexBean data) {
        String countTxt = data.allTaskNum + "（个）";
        SpannableString spannableString = new SpannableString(countTxt);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_normal)),
                countTxt.length() - 3, countTxt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        countTv.setText(spannableString);


        tabTitles.set(0, "悬赏任务\n" + data.canGetNum);
        tabTitles.set(1, "进行中任务\n" + data.goingTask);
        tabTitles.set(2, "已完成任务\n" + data.isDone);
        pagerAdapter.setTitles(tabTitles);
    }

    /**
     * Null data and failures leave the header and the tab counts unchanged.
     */
    TaskIndexPresenter.TaskIndexCallback taskIndexListener = new TaskIndexPresenter.TaskIndexCallback() {
        @Override
        public void onSuccess(GetTaskIndexBean data) {
            if (data != null) {
                showTaskIndex(data);
            }
        }

        @Override
        public void onFail(String msgError, int errno) {

        }
    };

    /**
     * Only page 0 colours onlineTv blue; every other page colours offlineTv blue instead.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            onlineTv.setTextColor(blueColor);
            offlineTv.setTextColor(grayColor);
        } else {
            onlineTv.setTextColor(grayColor);
            offlineTv.setTextColor(blueColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // auth starts false and only the two type-screen branches read it.
        boolean auth = false;
        Intent intent;
        switch (v.getId()) {
            case R.id.left_img_btn:
                mContext.finish();
                break;
            case R.id.tvLook:
                startActivity(new Intent(mContext, OATaskStatisticalActivity.class));
                break;
            case R.id.tv_release:
                intent = new Intent(mContext, OATaskReleaseIndexActivity.class)
                        .putExtra("extra:permission", hasPermission);
                startActivity(intent);
                break;
            case R.id.taskLibraryTv:
                intent = new Intent(mContext, OATaskLibraryListActivity.class);
                startActivity(intent);
                break;
            case R.id.tvOnGoing:
                // Originators and super managers always get auth true. Others are blocked at level
                // 0 and otherwise get auth false only at level 5, so level 3 gives true.
                if (isOriginator || isSuperManager) {
                    auth = true;
                } else {
                    //如果没有权限 0级为不可以查看
                    if (confidentialLevel == 0) {
                        ToastUtil2.showToast(mContext, "您无机要等级，无法进入此页面");
                        return;
                    }
                    auth = confidentialLevel == 5 ? false : true;
                }
                // The second argument is 1 here and 2 in the finished branch below, and it
                // separates the two launches.
                OATaskTypeActivity.launch(mContext, 1, auth);
                break;
            case R.id.tvFinish:
                if (isOriginator || isSuperManager) {
                    auth = true;
                } else {
                    //如果没有权限 0级为不可以查看
                    if (confidentialLevel == 0) {
                        ToastUtil2.showToast(mContext, "您无机要等级，无法进入此页面");
                        return;
                    }
                    auth = confidentialLevel == 5 ? false : true;
                }
                OATaskTypeActivity.launch(mContext, 2, auth);
                break;
            // These three branches move the custom tab highlight and the pager together. Swipes
            // and TabLayout taps change only the page, not the highlight.
            case R.id.getTv:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.orgoingTv:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.finishTv:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Selects the child at index and shows its underline, clearing all the others. lineContainer
     * needs at least as many children as tabContainer, and an index outside the range clears every
     * tab.
     */
    private void selectTab(int index) {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                tabContainer.getChildAt(i).setSelected(true);
                lineContainer.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                tabContainer.getChildAt(i).setSelected(false);
                lineContainer.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The adapter keeps the tabTitles list, which showTaskIndex later updates. TabLayout takes its
     * tabs and titles from this pager, and this activity listens for page changes.
     */
    private void setupViewPager() {
        pagerAdapter = new DragScrollAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending measurement so it cannot touch topLayout after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread. The index is requested with 30 as the third argument instead of the
     * 0 used on first load, and only the first page is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(Event event) {
        if (event.code == EventCode.REFRESH_TASK) {
            taskIndexPresenter.request(1, 0, 30);
            firstStatusFragment.refresh();
        }
    }
}
