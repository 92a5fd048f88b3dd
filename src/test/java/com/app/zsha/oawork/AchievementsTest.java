/*
 * Seeds completed tasks into the store with `Work.insert`, then opens the history and performance
 * screens and checks what they show. Tapping a task row must start `OACompanyTaskDetailsActivity`
 * carrying that task's id. The second test also checks that viewing another member's tasks is
 * gated by the viewer's confidential level: a blocked task shows a toast and starts nothing.
 */
package com.app.zsha.oawork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.oa.activity.OACompanyTaskDetailsActivity;
import com.app.zsha.oa.activity.OAPerformanceDetailActivity;
import com.app.zsha.oa.activity.OATaskHistoryDataActivity;
import com.app.zsha.oa.activity.OATaskHistoryDataDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /**
     * A completed task has status "2" for the given charger and a `finish_month` in `yyyyMM` form.
     * Its title is made unique so its row can be found by text.
     */
    private static JsonObject completed(String charger, String month, String level, String score) {
        return Work.insert("tasks", "title", Work.unique("完成的任务"), "charger_id", charger, "status", "2",
                "finish_month", month, "task_level", level, "task_score", score);
    }

    private static View await(RecyclerView list, int id, String text) {
        // Waits until a row with that text exists, then looks it up again, because the wait
        // condition only yields a boolean.
        Backend.await(() -> Work.row(list, id, text) != null);
        return Work.row(list, id, text);
    }

    /**
     * Consumes the next started intent, checks that it targets the task details screen, and
     * returns the id extra the screen was given.
     */
    private static String openedTask(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OACompanyTaskDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("extra:id");
    }

    @Test
    public void theHistoryListsTheMonthsAndAMonthShowsItsTasks() {
        // Both tasks fall in month "200102", shown as "2001年02月". Their scores 7 and 5 sum to 12,
        // and levels "1" and "3" appear as one S and one B task in the summary text.
        JsonObject s = completed("1", "200102", "1", "7");
        completed("1", "200102", "3", "5");
        OATaskHistoryDataActivity history = Work.open("13800000001", R.id.entry_task_history, OATaskHistoryDataActivity.class);
        // The history row's info text is kept so the detail screen can be checked to show the same
        // achievement value.
        View month = await(history.findViewById(R.id.mXRecyclerView), R.id.row_title, "2001年02月");
        String score = Work.text(month, R.id.row_info);
        month.performClick();

        OATaskHistoryDataDetailActivity detail = Work.next(history, OATaskHistoryDataDetailActivity.class);
        // The detail screen fills its fields asynchronously, so the test waits for the time label
        // before comparing.
        Backend.await(() -> !Work.text(detail, R.id.timeTv).isEmpty());
        assertEquals("2001年02月", Work.text(detail, R.id.timeTv));
        assertEquals(score, Work.text(detail, R.id.achieveTv));
        assertEquals("积分：12分", Work.text(detail, R.id.totleScoreTv));
        assertEquals("共完成任务：S级任务1个B级任务1个", Work.text(detail, R.id.finishTaskTv));
        await(detail.findViewById(R.id.recyclerView), R.id.row_title, Store.text(s, "title")).performClick();
        assertEquals(Store.text(s, "id"), openedTask(detail));
    }

    @Test
    public void theMemberSeesTheirPerformanceAndOthersTasksAsTheirLevelAllows() {
        // The current month in `yyyyMM` form is used because the performance screen is expected to
        // list this month's completed tasks.
        String thisMonth = new SimpleDateFormat("yyyyMM").format(new Date());
        JsonObject own = completed("1", thisMonth, "1", "3");
        OAPerformanceDetailActivity mine = Work.open("13800000001", R.id.entry_performance, OAPerformanceDetailActivity.class);
        assertEquals("我的绩效", Work.text(mine, R.id.title_tv));
        // The layout `ll` only becomes visible once the data has arrived; rows are looked up after
        // that.
        Backend.await(() -> mine.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        await(mine.findViewById(R.id.rv), R.id.tv_name, Store.text(own, "title")).performClick();
        assertEquals(Store.text(own, "id"), openedTask(mine));

        // member 1's confidential level 2 opens another member's tasks of the levels above 2 only
        JsonObject secret = completed("2", thisMonth, "2", "3");
        JsonObject open = completed("2", thisMonth, "4", "3");
        // Opened directly with the member id and title extras, so the screen shows member "2"
        // titled "李四的绩效".
        OAPerformanceDetailActivity theirs = Robolectric.buildActivity(OAPerformanceDetailActivity.class,
                new Intent().putExtra("extra:member_id", "2").putExtra("extra:title", "李四")).setup().get();
        assertEquals("李四的绩效", Work.text(theirs, R.id.title_tv));
        RecyclerView tasks = theirs.findViewById(R.id.rv);
        await(tasks, R.id.tv_name, Store.text(secret, "title")).performClick();
        // The level-2 task is refused with a toast, and no screen is started for it.
        assertEquals("机要等级不足，无法查看~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(theirs).getNextStartedActivity());
        await(tasks, R.id.tv_name, Store.text(open, "title")).performClick();
        assertEquals(Store.text(open, "id"), openedTask(theirs));
    }
}
