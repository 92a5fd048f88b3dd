/*
 * Seeds CRM business rows for member 1 and checks two screens. The keyword search is checked for
 * its results, its sort toggle and the detail screen it opens. The turnover screen is checked for
 * yearly sums, the monthly drill-down, switching the year in a dialog, and starting the daily
 * screen. The two helpers, `titles` and `row`, lay lists out first so their child rows exist and
 * can be read by title.
 */
package com.app.zsha.oawork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.oa.activity.OANewCRMPersonBusinessSearchActivity;
import com.app.zsha.oa.newcrm.activity.OACRMDailyTurnoverActivity;
import com.app.zsha.oa.newcrm.activity.OACRMTurnoverListActivity;
import com.app.zsha.oa.newcrm.activity.OANewCRMBusinessDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CrmTest {

    /**
     * Joins the title of every laid-out child with ';' terminators, for example "X甲;X乙;". Only
     * children that are actually laid out are counted.
     */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        Work.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(Work.text(list.getChildAt(i), R.id.row_title)).append(';');
        }
        return titles.toString();
    }

    /**
     * A business row owned by member "1" with a fixed customer and `add_time`. Callers vary title,
     * status, deal time, amount and `update_time`.
     */
    private static JsonObject business(String title, String status, String dealTime, String amount, String updated) {
        return Work.insert("businesses", "member_id", "1", "title", title, "customer_name", "客户", "status", status,
                "deal_time", dealTime, "amount", amount, "add_time", "100", "update_time", updated);
    }

    @Test
    public void theMembersBusinessRecordsAreSearchedByKeywordInTheChosenOrder() {
        String keyword = Work.unique("检索");
        // "甲" has status 1 and `update_time` 300. "乙" has status 2, a deal date and `update_time`
        // 200. "丙" belongs to member 2, so a keyword search by member 1 should return 2 rows.
        business(keyword + "甲", "1", "", "10.00", "300");
        JsonObject second = business(keyword + "乙", "2", "2020-01-02", "20.00", "200");
        Work.insert("businesses", "member_id", "2", "title", keyword + "丙", "status", "1", "amount", "1.00");
        OANewCRMPersonBusinessSearchActivity search = Work.open("13800000001", R.id.entry_crm_search, OANewCRMPersonBusinessSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        // an empty keyword searches nothing (a search would list the member's records)
        search.findViewById(R.id.sureTv).performClick();
        // An empty keyword gives no reply to wait for, so the test waits a fixed 300 ms and then
        // expects the list to be empty.
        long clicked = System.currentTimeMillis();
        Backend.await(() -> System.currentTimeMillis() > clicked + 300);
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.searchContentEt)).setText(keyword);
        search.findViewById(R.id.sureTv).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // The first tap on the update-time toggle lists "甲" (300) before "乙" (200); the second tap
        // reverses the order.
        search.findViewById(R.id.upTimeTv).performClick();
        Backend.await(() -> titles(list).equals(keyword + "甲;" + keyword + "乙;"));
        search.findViewById(R.id.upTimeTv).performClick();
        Backend.await(() -> titles(list).equals(keyword + "乙;" + keyword + "甲;"));
        // "乙" has status "2" and is now first, so its tag reads "已成交".
        assertEquals("已成交", Work.text(list.getChildAt(0), R.id.row_tag));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(OANewCRMBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first row, "乙", must open the business detail screen with that record's id.
        assertEquals(Store.text(second, "id"), detail.getStringExtra("extra:id"));
    }

    @Test
    public void theTurnoverIsSummedByYearAndByMonthOfThePickedYear() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years nine and eight back are used. Their sums come only from these rows: 100.50 +
        // 200.00 + 50.00 = 350.50, while the 999.00 row with status "1" is left out.
        String year = String.valueOf(thisYear - 9);
        String picked = String.valueOf(thisYear - 8);
        business(Work.unique("成交"), "2", year + "-03-05", "100.50", "1");
        business(Work.unique("成交"), "2", year + "-03-20", "200.00", "1");
        business(Work.unique("成交"), "2", year + "-05-01", "50.00", "1");
        business(Work.unique("跟进"), "1", year + "-05-01", "999.00", "1");
        business(Work.unique("成交"), "2", picked + "-07-01", "70.00", "1");
        OACRMTurnoverListActivity years = Work.open("13800000001", R.id.entry_turnover, OACRMTurnoverListActivity.class);
        // The year list is the first child of the `crm_list` container.
        ListView yearList = (ListView) ((ViewGroup) years.findViewById(R.id.crm_list)).getChildAt(0);
        Backend.await(() -> row(yearList, year + "年") != null);
        assertEquals("¥350.50", Work.text(row(yearList, year + "年"), R.id.row_info));

        // `performItemClick` needs the position as well as the view. `getPositionForView` maps the
        // found row back to its adapter position.
        yearList.performItemClick(row(yearList, year + "年"), yearList.getPositionForView(row(yearList, year + "年")), 0);
        OACRMTurnoverListActivity months = Work.next(years, OACRMTurnoverListActivity.class);
        ListView monthList = (ListView) ((ViewGroup) months.findViewById(R.id.crm_list)).getChildAt(0);
        Backend.await(() -> row(monthList, "5月") != null);
        // March sums 100.50 + 200.00 = 300.50. May has only the status-2 row, 50.00.
        assertEquals("¥300.50", Work.text(row(monthList, "3月"), R.id.row_info));
        assertEquals("¥50.00", Work.text(row(monthList, "5月"), R.id.row_info));

        months.findViewById(R.id.tv_date).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 8 of the year dialog must be `thisYear - 8`, as the `tv_date` check that follows
        // confirms. The month list then reloads with July.
        shadowOf(picker).clickOnItem(8);
        Backend.await(() -> row(monthList, "7月") != null);
        assertEquals(picked, Work.text(months, R.id.tv_date));
        monthList.performItemClick(row(monthList, "7月"), monthList.getPositionForView(row(monthList, "7月")), 0);
        Intent daily = shadowOf(months).getNextStartedActivity();
        assertEquals(OACRMDailyTurnoverActivity.class.getName(), daily.getComponent().getClassName());
        // The daily screen gets the picked year and the month as an unpadded "7".
        assertEquals(picked, daily.getStringExtra("extra:year"));
        assertEquals("7", daily.getStringExtra("extra:month"));
    }

    /**
     * Measures and lays the list out at 1080×20000 so every row gets a child view. Children
     * without a `row_title` are skipped. Returns null when no title matches, which the awaits poll
     * on.
     */
    private static View row(ListView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.row_title) != null && Work.text(list.getChildAt(i), R.id.row_title).equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
