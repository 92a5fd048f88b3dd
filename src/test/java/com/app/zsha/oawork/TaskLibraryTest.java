/*
 * Drives the task library through the app's screens as member 13800000001 and checks both the
 * store and the screen each tap starts. Tasks are inserted straight into the backend store with
 * unique titles, then found in the RecyclerViews by their visible text. pick opens a fresh
 * workbench for every lookup, so each call reads only the intent its own tap started. The second
 * test goes from the task hall into the library list, switches between its loop and template
 * fragments, and checks that stopping a loop and deleting a template both reach the store.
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
import com.app.zsha.oa.activity.OATaskFromLibraryActivity;
import com.app.zsha.oa.activity.OATaskHallActivity;
import com.app.zsha.oa.activity.OATaskLibraryListActivity;
import com.app.zsha.oa.activity.OATaskReleaseEditActivity;
import com.app.zsha.oa.activity.OATaskReleaseNewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskLibraryTest {

    /**
     * Waits until Work.row can find the row, then looks it up once more, because the await
     * condition can only report a boolean; each lookup lays the list out again.
     */
    private static View await(RecyclerView list, int id, String text) {
        Backend.await(() -> Work.row(list, id, text) != null);
        return Work.row(list, id, text);
    }

    /** Taps the library row of the title; returns the screen it starts, or null. */
    private static Intent pick(String title) {
        // Each call logs in and builds a new main screen, so the intent returned below is always
        // the one this tap started.
        OATaskFromLibraryActivity library = Work.open("13800000001", R.id.entry_task_from_library, OATaskFromLibraryActivity.class);
        await(library.findViewById(R.id.rv), R.id.tv, title).findViewById(R.id.tv).performClick();
        // Null when the tap starts no screen, which is how a refused pick shows up.
        return shadowOf(library).getNextStartedActivity();
    }

    @Test
    public void aTaskIsPickedFromTheLibraryAsTheMembersLevelAllows() {
        // Unique titles keep these rows apart from tasks that other tests leave in the same store.
        String own = Work.unique("自己的模板");
        String lower = Work.unique("C级模板");
        String higher = Work.unique("S级模板");
        JsonObject ownTask = Work.insert("tasks", "title", own, "task_type", "1", "task_level", "1", "from_type", "1", "member_id", "1");
        JsonObject lowerTask = Work.insert("tasks", "title", lower, "task_type", "1", "task_level", "4", "from_type", "1", "member_id", "2");
        Work.insert("tasks", "title", higher, "task_type", "1", "task_level", "2", "from_type", "1", "member_id", "2");
        Work.insert("tasks", "title", Work.unique("部门模板"), "task_type", "2", "task_level", "4", "from_type", "1", "member_id", "2");

        // Member 1's own task (member_id 1) opens the edit screen, while another member's task at
        // a level member 1 may see opens the release screen; both pass the stored row's id as
        // extra:id.
        Intent edit = pick(own);
        assertEquals(OATaskReleaseEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Store.text(ownTask, "id"), edit.getStringExtra("extra:id"));

        Intent release = pick(lower);
        assertEquals(OATaskReleaseNewActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(Store.text(lowerTask, "id"), release.getStringExtra("extra:id"));

        // member 1's confidential level 2 sees the levels above 2 (C, D) of others only
        assertNull(pick(higher));
        assertEquals("机要等级不足，无法查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMemberStopsALoopTaskAndDeletesATemplate() {
        String loop = Work.unique("循环任务");
        String template = Work.unique("模板任务");
        JsonObject loopTask = Work.insert("tasks", "title", loop, "task_type", "1", "task_level", "2", "is_loop", "1", "member_id", "1");
        Work.insert("tasks", "title", template, "task_type", "4", "task_level", "5", "from_type", "1", "member_id", "1");
        OATaskHallActivity hall = Work.open("13800000001", R.id.entry_task_hall, OATaskHallActivity.class);
        hall.findViewById(R.id.taskLibraryTv).performClick();
        OATaskLibraryListActivity libraries = Work.next(hall, OATaskLibraryListActivity.class);

        // The template row shows a fixed label rather than its inserted title, so the list is
        // awaited and searched by that label.
        await(libraries.findViewById(R.id.rv), R.id.tv, "日常指定个人任务任务D");
        libraries.findViewById(R.id.library_loop_tv).performClick();
        // Fragment 1 is the loop list and fragment 0 the template list, in the order the fragment
        // manager returns them.
        RecyclerView loops = (RecyclerView) libraries.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        View row = await(loops, R.id.tv_title, loop + "（公司任务）");
        assertEquals("停止", Work.text(row, R.id.tvStatus));
        row.findViewById(R.id.llStop).performClick();
        assertEquals("停止后，该任务从下个月开始就不再继续循环发布，是否确认停止该循环任务？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Work.confirm();
        // Waits on the JsonObject that insert returned, then on the row's button text flipping
        // after the stop.
        Backend.await(() -> "2".equals(Store.text(loopTask, "loop_status")));
        Backend.await(() -> "启动".equals(Work.text(Work.row(loops, R.id.tv_title, loop + "（公司任务）"), R.id.tvStatus)));

        libraries.findViewById(R.id.library_template_tv).performClick();
        RecyclerView templates = (RecyclerView) libraries.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        View templateRow = await(templates, R.id.tv, "日常指定个人任务任务D");
        templateRow.findViewById(R.id.tv).performClick();
        // The type passed on matches the task_type 4 the template was inserted with.
        assertEquals(4, shadowOf(libraries).getNextStartedActivity().getIntExtra("extra:type_id", 0));
        int before = templates.getAdapter().getItemCount();
        templateRow.findViewById(R.id.delete).performClick();
        Work.confirm();
        // Compared with the count taken before the tap, so exactly one row gone is enough however
        // many other templates are listed.
        Backend.await(() -> templates.getAdapter().getItemCount() == before - 1);
        assertNull(Work.store().find("tasks", "title", template));
    }
}
