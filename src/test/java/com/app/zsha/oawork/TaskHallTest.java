/*
 * Drives the task hall through Robolectric against the stub backend and its store. One test
 * records the hall's counts, inserts tasks straight into the store, and checks that a new hall
 * counts them, lists each under its status page and keeps its pages after being recreated. Another
 * releases a task through the release screens and finds it in the hall and the store. The third
 * checks that only an account with a confidential level can open the task types. The helpers read
 * the counter, the tab titles and the titles shown in a page's nested lists.
 */
package com.app.zsha.oawork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.oa.activity.OATaskHallActivity;
import com.app.zsha.oa.activity.OATaskReleaseIndexActivity;
import com.app.zsha.oa.activity.OATaskReleaseNewActivity;
import com.app.zsha.oa.activity.OATaskTypeActivity;
import com.app.zsha.oa.activity.SelectOAMembersActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskHallTest {

    /**
     * The counter text ends with three characters that are not part of the number, so they are cut
     * before parsing; empty text gives -1, which lets a test wait for the first load with count >=
     * 0.
     */
    private static int count(OATaskHallActivity hall) {
        String text = Work.text(hall, R.id.tv_count);
        return text.isEmpty() ? -1 : Integer.parseInt(text.substring(0, text.length() - 3));
    }

    /**
     * A tab title holds a label, a line break and a number; only the part after the break is
     * parsed, so "label\n5" gives 5.
     */
    private static int tab(OATaskHallActivity hall, int position) {
        String title = ((TabLayout) hall.findViewById(R.id.tabLayout)).getTabAt(position).getText().toString();
        return Integer.parseInt(title.substring(title.indexOf('\n') + 1));
    }

    /** The list of the pager's page at the position (the page a rebuilt hall restored, too). */
    private static RecyclerView page(OATaskHallActivity hall, int position) {
        ViewPager pager = hall.findViewById(R.id.viewPager);
        // Selecting the page makes the pager create its fragment if it is missing.
        pager.setCurrentItem(position);
        // This is the tag a FragmentPagerAdapter gives the fragment at a position, so it also
        // finds the fragments a recreated hall restored.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        // The fragment and its view appear only after the pager runs its transaction, so the
        // lookup waits for both.
        Backend.await(() -> hall.getSupportFragmentManager().findFragmentByTag(tag) != null
                && hall.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment fragment = hall.getSupportFragmentManager().findFragmentByTag(tag);
        return Work.laidOut((RecyclerView) fragment.getView().findViewById(R.id.rv));
    }

    /** The titles of the tasks of the group rows of a hall page. */
    private static String tasks(RecyclerView groups) {
        StringBuilder titles = new StringBuilder();
        // Each group row holds its own list; the titles are joined with ';' in row order, e.g.
        // "a;b;c;".
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView son = Work.laidOut((RecyclerView) groups.getChildAt(i).findViewById(R.id.sonRecyclerView));
            for (int j = 0; j < son.getChildCount(); j++) {
                titles.append(Work.text(son.getChildAt(j), R.id.row_title)).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void theHallCountsTheStoredTasksAndListsThemByTab() {
        OATaskHallActivity before = Work.open("13800000001", R.id.entry_task_hall, OATaskHallActivity.class);
        Backend.await(() -> count(before) >= 0);
        // Baselines are taken before the inserts because the store may already hold tasks.
        int all = count(before);
        int[] tabs = {tab(before, 0), tab(before, 1), tab(before, 2)};

        String reward = Work.unique("悬赏");
        String going = Work.unique("进行");
        String done = Work.unique("完成");
        Work.insert("tasks", "title", reward, "task_type", "1", "task_level", "2", "status", "0", "member_id", "1");
        Work.insert("tasks", "title", going, "task_type", "4", "task_level", "3", "status", "0", "charger_id", "1");
        Work.insert("tasks", "title", done, "task_type", "4", "task_level", "1", "status", "2", "charger_id", "1");
        // A task with from_type 1 is expected to stay out of the count: the total below rises by 3
        // for four inserts, and each tab by 1.
        Work.insert("tasks", "title", Work.unique("模板"), "task_type", "1", "from_type", "1", "status", "0");
        // a hall opened now loads after the inserts (replies of the first one may still be on their way)
        OATaskHallActivity hall = Work.open("13800000001", R.id.entry_task_hall, OATaskHallActivity.class);
        // Waits on the new hall only, since the first hall may still receive replies.
        Backend.await(() -> count(hall) == all + 3);
        assertEquals(tabs[0] + 1, tab(hall, 0));
        assertEquals(tabs[1] + 1, tab(hall, 1));
        assertEquals(tabs[2] + 1, tab(hall, 2));

        RecyclerView rewards = page(hall, 0);
        Backend.await(() -> tasks(page(hall, 0)).contains(reward));
        // The first row of the reward page carries the claim heading.
        assertTrue(Work.text(rewards.getChildAt(0), R.id.topTipTv).startsWith("可领取任务 "));
        Backend.await(() -> tasks(page(hall, 1)).contains(going));
        Backend.await(() -> tasks(page(hall, 2)).contains(done));
        // A going task must not show on the done page.
        assertTrue(!tasks(page(hall, 2)).contains(going));
        // the pager's page colours the two heads
        assertEquals(hall.getResources().getColor(R.color.blue_txt), ((TextView) hall.findViewById(R.id.tv_offline)).getCurrentTextColor());

        hall.findViewById(R.id.finishTv).performClick();
        // Clicking finishTv selects the third head of the select bar.
        assertTrue(((ViewGroup) hall.findViewById(R.id.parentSelectLayout)).getChildAt(2).isSelected());

        // turned: the restored pages keep their status and the reward page its claim heads
        OATaskHallActivity turned = Robolectric.buildActivity(OATaskHallActivity.class, hall.getIntent()).setup().recreate().get();
        Backend.await(() -> tasks(page(turned, 0)).contains(reward));
        assertTrue(Work.text(page(turned, 0).getChildAt(0), R.id.topTipTv).startsWith("可领取任务 "));
        Backend.await(() -> tasks(page(turned, 1)).contains(going));
    }

    @Test
    public void aTaskReleasedFromTheHallShowsInIt() {
        OATaskHallActivity hall = Work.open("13800000001", R.id.entry_task_hall, OATaskHallActivity.class);
        Backend.await(() -> count(hall) >= 0);
        int all = count(hall);
        hall.findViewById(R.id.tv_release).performClick();
        OATaskReleaseIndexActivity kinds = Work.next(hall, OATaskReleaseIndexActivity.class);
        ((ListView) kinds.findViewById(R.id.kinds_lv)).performItemClick(null, 2, 2);
        OATaskReleaseNewActivity release = Work.next(kinds, OATaskReleaseNewActivity.class);
        String title = Work.unique("发布");
        ((EditText) release.findViewById(R.id.task_title_et)).setText(title);
        release.findViewById(R.id.task_level_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        release.findViewById(R.id.avatar_add_tv).performClick();
        // The started intent is kept so the test can hand the picker's result back to the release
        // screen itself with receiveResult.
        Intent pick = shadowOf(release).peekNextStartedActivity();
        SelectOAMembersActivity picker = Work.next(release, SelectOAMembersActivity.class);
        ListView members = picker.findViewById(R.id.members_lv);
        // Members load asynchronously, so the test waits for at least one before checking it.
        Backend.await(() -> members.getCount() > 0);
        members.setItemChecked(0, true);
        picker.findViewById(R.id.right_tv).performClick();
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        release.findViewById(R.id.submit_tv).performClick();

        Backend.await(() -> count(hall) == all + 1);
        // The released task is expected on the going page.
        Backend.await(() -> tasks(page(hall, 1)).contains(title));
        JsonObject task = Work.store().find("tasks", "title", title);
        assertEquals("4", Store.text(task, "task_type"));
        assertEquals("2", Store.text(task, "task_level"));
    }

    @Test
    public void aMemberWithoutAConfidentialLevelIsRefusedTheTaskTypes() {
        // The second account has no confidential level, so the hall refuses with a toast and
        // starts nothing.
        OATaskHallActivity hall = Work.open("13800000002", R.id.entry_task_hall, OATaskHallActivity.class);
        hall.findViewById(R.id.tvOnGoing).performClick();
        assertEquals("您无机要等级，无法进入此页面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hall).getNextStartedActivity());

        OATaskHallActivity leader = Work.open("13800000001", R.id.entry_task_hall, OATaskHallActivity.class);
        leader.findViewById(R.id.tvFinish).performClick();
        Intent types = shadowOf(leader).getNextStartedActivity();
        assertNotNull(types);
        assertEquals(OATaskTypeActivity.class.getName(), types.getComponent().getClassName());
        // The leader's click opens the types screen with type 2 and the auth flag set.
        assertEquals(2, types.getIntExtra("extra:type", 0));
        assertTrue(types.getBooleanExtra("extra:auth", false));
    }
}
