/*
 * Collects a task's fields, checks the title and charger, and sends them in one add-task request.
 * The type comes from the intent, and the content may be filled in beforehand. Days and the level
 * are held as strings in fields, because that is how they are posted. Once the add succeeds, the
 * task lists are told to refresh. If a complaint id came with the intent, the new task id is
 * linked to it before the screen closes with RESULT_OK.
 */
package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastHelper;
import com.app.library.utils.event.EventBus;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.ComplainAndReportTaskBiz;
import com.app.zsha.oa.fragment.OAAddAvatarFragment;
import com.app.zsha.oa.request.AddTaskBiz;
import com.app.zsha.oa.util.DateFormatUtil;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.oa.widget.time.OATimePickerDialog;
import com.app.zsha.oa.widget.time.config.PickerType;
import com.app.zsha.oa.widget.time.listener.DateSelectListener;
import com.app.zsha.utils.IntentConfig;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.Arrays;

/**
 * Releasing a new task of the type in "extra:type_id": title, content (IntentConfig.CONTENT fills
 * it in), the charger, start and end days and the level. A task released for a complaint
 * (IntentConfig.COMPLAIN_ID) is linked to it; then the screen closes with RESULT_OK.
 */
public class OATaskReleaseNewActivity extends BaseFragmentActivity implements AddTaskBiz.AddTaskCallback {

    /**
     * The index plus one is the level that is sent: S is "1" and D is "5". The order matters
     * because the picker's position is turned straight into that number.
     */
    private static final String[] LEVELS = {"S", "A", "B", "C", "D"};

    private EditText titleEdit;
    private EditText contentEdit;
    private TextView startText, endText, levelText;
    private OAAddAvatarFragment chargerFragment;
    /**
     * startTime and endTime stay null until a day is picked, and they are posted as null if none
     * was picked. taskLevel always holds a number from "1" to "5" once initialize has run.
     */
    private String startTime, endTime, taskLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_task_release_new);
    }

    @Override
    protected void findView() {
        titleEdit = (EditText) findViewById(R.id.task_title_et);
        contentEdit = (EditText) findViewById(R.id.task_content_et);
        startText = (TextView) findViewById(R.id.task_start_tv);
        endText = (TextView) findViewById(R.id.task_end_tv);
        levelText = (TextView) findViewById(R.id.task_level_tv);
        setViewsOnClick(this, startText, endText, levelText, findViewById(R.id.submit_tv));
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("发布任务").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        contentEdit.setText(getIntent().getStringExtra(IntentConfig.CONTENT));
        Bundle bundle = new Bundle();
        bundle.putString("extra:title", "负责人");
        // The charger fragment is opened in radio mode, which is why only the first member of its
        // list is used on submit.
        bundle.putBoolean("extra:radio", true);
        chargerFragment = OAAddAvatarFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.task_charger, chargerFragment).commit();
        // Starts at the last level, D, so taskLevel is "5" and the level picker can always parse
        // it.
        setLevel(LEVELS.length - 1);
    }

    /** The level of the position in LEVELS: 1 (S) to 5 (D), D until another is picked. */
    private void setLevel(int position) {
        // For example, position 0 gives "1" and label S, and position 4 gives "5" and label D.
        taskLevel = "" + (position + 1);
        levelText.setText("任务等级：" + LEVELS[position]);
    }

    /** The day picked, shown on the view and kept in seconds. */
    private void pickDay(final TextView view) {
        new OATimePickerDialog.Builder().setDateSelectListener(new DateSelectListener() {
            @Override
            public void onDateSelected(OATimePickerDialog dialog, long millisecond) {
                view.setText(DateFormatUtil.formatMillis(millisecond, "yyyy年MM月dd日"));
                // The same listener serves both day views, and the view's identity decides which
                // field gets the day. A day picked for the end view never touches startTime.
                if (view == startText) {
                    // Milliseconds are stored as whole seconds, truncated. For example,
                    // 1700000000999 ms becomes "1700000000".
                    startTime = "" + (millisecond / 1000);
                } else {
                    endTime = "" + (millisecond / 1000);
                }
            }
        }).setPickerType(PickerType.YEAR_MONTH_DAY).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_start_tv:
            case R.id.task_end_tv:
                pickDay((TextView) v);
                break;
            case R.id.task_level_tv:
                // The picker opens on the current level. taskLevel "5" gives index 4, so D is
                // preselected.
                OptionPicker.show(this, "任务等级", Arrays.asList(LEVELS), new OptionPicker.OnOptionClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        setLevel(position);
                    }
                }, Integer.parseInt(taskLevel) - 1);
                break;
            case R.id.submit_tv:
                String title = titleEdit.getText().toString().trim();
                // The title is trimmed first, so a title of only spaces counts as empty and stops
                // the submit.
                if (TextUtils.isEmpty(title)) {
                    ToastHelper.show(this, R.string.please_enter_a_title);
                    return;
                }
                // The charger is required. Only get(0) is sent, even if the fragment holds more
                // members.
                if (chargerFragment.getMemberList().isEmpty()) {
                    ToastHelper.show(this, "请选择负责人");
                    return;
                }
                // The type id is posted as a string. A missing extra sends "0". Every field that
                // this form has no input for is passed as null.
                new AddTaskBiz(this).addTaskWithDefaults(title, contentEdit.getText().toString().trim(),
                        chargerFragment.getMemberList().get(0).id, null, null, startTime, endTime, null, null,
                        "" + getIntent().getIntExtra("extra:type_id", 0), taskLevel, null, null, null,
                        null, null, null, null);
                break;
            // The title bar's back image was wired to this listener in initialize, so it reaches
            // this case.
            case R.id.left_iv:
                finish();
                break;
        }
    }

    /** The response is the new task's id. */
    @Override
    public void onSuccess(String response) {
        // The refresh event is posted before any complaint link, so the task lists refresh even if
        // the link later fails.
        EventBus.post(EventCode.REFRESH_TASK);
        String complainId = getIntent().getStringExtra(IntentConfig.COMPLAIN_ID);
        if (TextUtils.isEmpty(complainId)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The new task id is linked to the complaint. If this fails, only a toast is shown and the
        // screen stays open without a result.
        new ComplainAndReportTaskBiz(new ComplainAndReportTaskBiz.CallBackListener() {
            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg, int responseCode) {
                ToastHelper.show(OATaskReleaseNewActivity.this, "" + msg);
            }
        }).request(complainId, response);
    }

    @Override
    public void onFailure(String errorMsg, int responseCode) {
        // Prefixing with "" keeps a null message from reaching the toast as a null reference; it
        // shows as "null" instead.
        ToastHelper.show(this, "" + errorMsg);
    }
}
