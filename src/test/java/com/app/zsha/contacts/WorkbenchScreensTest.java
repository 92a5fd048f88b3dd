/*
 * Drives three workbench screens end to end: each test logs in, selects tab 4 of MainActivity2,
 * taps an entry and builds the started screen from the intent that tap fires, so workbenchEntry
 * must run before the screen is built. The calendar test checks how the stored confidential level
 * shapes the tabs. The visibility tests check the two-group limit and what the result intent
 * carries. The credit shop test seeds stores for member 1 and checks paging, the last-row load and
 * pull-to-refresh.
 */
package com.app.zsha.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.CheckBox;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.CalendarActivity;
import com.app.zsha.activity.CommunicationCreditActivity;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.WhoCanLookActivity;
import com.app.zsha.common.SpUtils;
import com.app.zsha.shop.bean.MyShopsBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The calendar, the visibility picker and the credit shop, from their workbench entries.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchScreensTest {

    /** From the start: log in, the workbench tab, the entry; the intent it starts. */
    static Intent workbenchEntry(int entryId) {
        Backend.login("13800000001", "123456");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        main.findViewById(entryId).performClick();
        // A one-element array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local variable; getNextStartedActivity takes the intent off Robolectric's
        // queue, so it must be stored on the very poll that finds it.
        Intent[] started = {null};
        Backend.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theCalendarShowsBothTabsUpToLevelTwoAndOnlyThePersonalOneAbove() {
        // a level left by an earlier screen: the entry reads the member's own (2) as it opens
        SpUtils.put(RuntimeEnvironment.getApplication(), "confidential_level", 3);
        // The 3 written above is replaced with the member's own level while the entry opens, so
        // this screen sees level 2, shows both tabs and starts on page 0.
        Intent intent = workbenchEntry(R.id.entry_calendar);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) calendar.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("部门行事历", tabs.getTabAt(0).getText().toString());
        assertEquals(0, ((ViewPager) calendar.findViewById(R.id.view_pager)).getCurrentItem());

        // Writing 3 again after the entry has run is what the second build reads: above level two
        // the tab bar is GONE and the pager sits on page 1, the personal page.
        SpUtils.put(RuntimeEnvironment.getApplication(), "confidential_level", 3);
        CalendarActivity secret = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        assertEquals(View.GONE, secret.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(1, ((ViewPager) secret.findViewById(R.id.view_pager)).getCurrentItem());
        // turned: the restored pages come back
        Robolectric.buildActivity(CalendarActivity.class, intent).setup().recreate();
    }

    @Test
    public void partlyVisibleTakesAtMostTwoGroupsAndReturnsThem() {
        WhoCanLookActivity look = Robolectric.buildActivity(WhoCanLookActivity.class,
                workbenchEntry(R.id.entry_who_can_look)).setup().get();
        // Choosing partly visible shows the group checkboxes; friend and fans take the two allowed
        // places, so the third tap is refused with the at-most-two toast and leaves the stranger
        // box unchecked.
        look.findViewById(R.id.rlPartiallyVisible).performClick();
        assertEquals(View.VISIBLE, look.findViewById(R.id.llPartiallyVisible).getVisibility());
        look.findViewById(R.id.cbFriend).performClick();
        look.findViewById(R.id.cbFans).performClick();
        CheckBox stranger = (CheckBox) look.findViewById(R.id.cbStranger);
        stranger.performClick();
        assertEquals("最多选择2个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(stranger.isChecked());

        // Finishing returns RESULT_OK with TYPE 3, the codes of the checked groups joined by
        // commas (friend 1 and fans 2 give "1,2") and the label naming both.
        look.findViewById(R.id.btn_finish).performClick();
        assertTrue(look.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(look).getResultCode());
        Intent result = shadowOf(look).getResultIntent();
        assertEquals(3, result.getIntExtra("TYPE", 0));
        assertEquals("1,2", result.getStringExtra("TYPE_PART"));
        assertEquals("仅好友、粉丝可见", result.getStringExtra("TYPE_PARTSTR"));
    }

    @Test
    public void uncheckingAGroupTakesItOutOfTheRange() {
        WhoCanLookActivity look = Robolectric.buildActivity(WhoCanLookActivity.class,
                workbenchEntry(R.id.entry_who_can_look)).setup().get();
        look.findViewById(R.id.rlPartiallyVisible).performClick();
        look.findViewById(R.id.cbFriend).performClick();
        look.findViewById(R.id.cbFans).performClick();
        // Friend is tapped a second time, so only fans, code 2, stays in the range and the label
        // names fans alone.
        look.findViewById(R.id.cbFriend).performClick();
        look.findViewById(R.id.btn_finish).performClick();
        assertEquals("2", shadowOf(look).getResultIntent().getStringExtra("TYPE_PART"));
        assertEquals("仅粉丝可见", shadowOf(look).getResultIntent().getStringExtra("TYPE_PARTSTR"));
    }

    @Test
    public void theCreditShopListsTheMembersStoresTenAPage() {
        // Ten stores for member 1 fill exactly one page; System.nanoTime() in each store_id keeps
        // the ten ids apart.
        for (int i = 0; i < 10; i++) {
            JsonObject store = new JsonObject();
            store.addProperty("store_id", "credit" + System.nanoTime());
            store.addProperty("store_name", "积分店" + i);
            store.addProperty("member_id", "1");
            Backend.server.store().insert("stores", store);
        }
        // mine counts every store of member 1, the ten seeded here plus any already there, and is
        // the row count expected once all pages have loaded.
        int mine = Backend.server.store().where("stores", r -> Store.text(r, "member_id").equals("1")).size();
        CommunicationCreditActivity credit = Robolectric.buildActivity(CommunicationCreditActivity.class,
                workbenchEntry(R.id.entry_credit_shop)).setup().get();
        // the pull header and the footer are rows of the list too
        ListView list = (ListView) ((ViewGroup) credit.findViewById(R.id.refresh_list_view)).getChildAt(0);
        // Ten rows plus the header and the footer make 12; row 0 is the header, so row 1 holds the
        // store inserted last, 积分店9.
        Backend.await(() -> list.getCount() == 12);
        assertEquals("积分店9", ((MyShopsBean) list.getItemAtPosition(1)).name);

        // the last row comes into view
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        // An 8000-pixel-tall layout brings the last row into view, which loads the following pages
        // until the list holds mine stores plus the two extra rows; position mine is then the last
        // store.
        list.layout(0, 0, 480, 8000);
        Backend.await(() -> list.getCount() == mine + 2);
        assertEquals("星河科技有限公司", ((MyShopsBean) list.getItemAtPosition(mine)).name);

        // pulling down at the top reloads the first page
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 0, then move and up at y 400, is a 400-pixel drag from the top that pulls
            // the header; the reload brings the list back to one page of 12 rows.
            credit.findViewById(R.id.refresh_list_view).dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 0 : 400, 0));
        }
        Backend.await(() -> list.getCount() == 12);
    }
}
