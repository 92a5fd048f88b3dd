/*
 * Shows the push-notice prompt for a type-3 notice about company 2 and presses its button. The
 * test then checks how the main screen's workbench is switched. If `MainActivity2` is in front,
 * nothing is started, and the current fragment and the stored company id change in place. If
 * another screen is in front, the prompt starts `MainActivity2` as a new task, and building it
 * from that intent applies the same switch.
 */
package com.app.zsha.oawork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.bean.AttendanceJpushBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.activity.OANewApplyPushActivity;
import com.app.zsha.oa.activity.OATaskHistoryDataActivity;
import com.app.zsha.oa.fragment.MyMasterIndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    /** The pushed notice's prompt about company 2 (type 3), over whatever screen is in front. */
    private static OANewApplyPushActivity prompt() {
        // The bean is built as (5, 3, 2). The 5 is expected back later as the `extra:jpush_code`
        // extra.
        Intent intent = new Intent().putExtra("approvebean", new AttendanceJpushBean(5, 3, 2)).putExtra("content", "有新的申请待审批");
        OANewApplyPushActivity prompt = Robolectric.buildActivity(OANewApplyPushActivity.class, intent).setup().get();
        assertEquals("有新的申请待审批", Work.text(prompt, R.id.remindTxt));
        return prompt;
    }

    @Test
    public void theNoticeSwitchesTheWorkbenchOfTheMainScreenInFront() {
        Backend.login("13800000001", "123456");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        OANewApplyPushActivity prompt = prompt();
        prompt.findViewById(R.id.nowSignBtn).performClick();

        // With the main screen in front, no activity is started. The workbench switches to company
        // type 3 and company id "2" is stored.
        assertNull(shadowOf(prompt).getNextStartedActivity());
        MyMasterIndexFragment workbench = (MyMasterIndexFragment) main.getCurrentFragment();
        assertEquals(3, workbench.getCompanyType());
        assertEquals("2", DaoSharedPreferences.getInstance().getCompanyId());
        // The company name label is filled asynchronously, so the test waits for it.
        Backend.await(() -> "云帆物业管理有限公司".equals(Work.text(main, R.id.master_company_tv)));
    }

    @Test
    public void theNoticeStartsTheMainScreenWhenAnotherScreenIsInFront() {
        OATaskHistoryDataActivity history = Work.open("13800000001", R.id.entry_task_history, OATaskHistoryDataActivity.class);
        OANewApplyPushActivity prompt = prompt();
        prompt.findViewById(R.id.nowSignBtn).performClick();

        // With the history screen in front, the prompt must start `MainActivity2` with
        // `FLAG_ACTIVITY_NEW_TASK` and code 5.
        Intent intent = shadowOf(prompt).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(5, intent.getIntExtra("extra:jpush_code", 0));
        // Building the main screen from the started intent must switch the workbench the same way.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        assertEquals(3, ((MyMasterIndexFragment) main.getCurrentFragment()).getCompanyType());
        assertEquals("2", DaoSharedPreferences.getInstance().getCompanyId());
    }
}
