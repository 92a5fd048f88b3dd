/*
 * Checks that completing a task feeds the current month's performance figures. The test first sets
 * the scoring rules, then takes a snapshot of the month's detail. It then releases and completes a
 * level 1 task and compares the detail again. Finally it checks the same month in the performance
 * index and the head of the history top list. The detail helper and the index request both take
 * the year and month from now.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.PerformanceDetailBean;
import com.app.zsha.oa.bean.PerformanceHistoryTopBean;
import com.app.zsha.oa.bean.PerformanceIndexBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PerformanceRequestsTest {

    /**
     * Formatted once per test instance as yyyyMM. substring(0, 4) is the four-digit year and
     * substring(4) the two-digit month that every request below uses.
     */
    private final String now = new SimpleDateFormat("yyyyMM").format(new Date());

    /**
     * Reads the performance detail for the current year and month, passing an empty first
     * argument.
     */
    private PerformanceDetailBean detail() {
        Reply<PerformanceDetailBean> reply = new Reply<>();
        new PerformanceDetailRequest(new PerformanceDetailRequest.PerformanceDetailCallback() {
            @Override
            public void onSuccess(PerformanceDetailBean detailBean) {
                reply.ok(detailBean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                reply.fail(msg, responseCode);
            }
        }).requestMemberAcInfo("", now.substring(0, 4), now.substring(4));
        return reply.get();
    }

    @Test
    public void aCompletedTaskCountsInTheMonthsScoreRankingAndHistory() {
        Backend.login("13800000003", "123456");
        Reply<String> set = new Reply<>();
        new PerformanceRootSetRequest(new PerformanceRootSetRequest.AcrootCallback() {
            @Override
            public void onSuccess(String response) {
                set.ok(response);
            }

            @Override
            public void onError(String msg, int responseCode) {
                set.fail(msg, responseCode);
            }
        }).setAcroot("100", "60", "10", "8", "6", "4", "2", 1, "");
        // The rule values passed to setAcroot are 100, 60, then 10, 8, 6, 4 and 2. The checks
        // below expect a level 1 task to add 10 and the base score to read 60.
        set.get();
        // Taken after the rules are set and before the task exists, so the differences checked
        // below come only from this task.
        PerformanceDetailBean before = detail();

        // The task is charged to member "3" at level "1".
        String id = TaskRequestsTest.release("月报" + System.nanoTime(), "3", "1");
        // Completes the task at 100 with score 9. The assertions expect the month total to grow by
        // 10, the first level value set above, not by this score. For example, a total of 30 must
        // become 40.
        TaskRequestsTest.complete(id, "100", "9");
        PerformanceDetailBean after = detail();
        assertEquals(before.s_count + 1, after.s_count);
        assertEquals(Integer.parseInt(before.mouth_total) + 10, Integer.parseInt(after.mouth_total));
        assertEquals("60", after.mouth_set.base_score);
        // After the completion, this member must rank first in the company.
        assertEquals("1", after.company_ranking);
        assertTrue(after.complete_list.stream().anyMatch(t -> t.id.equals(id) && t.task_level == 1));

        Reply<PerformanceIndexBean> index = new Reply<>();
        new PerformanceIndexRequest(new PerformanceIndexRequest.PerformanceIndexCallback() {
            @Override
            public void onSuccess(PerformanceIndexBean indexBean) {
                index.ok(indexBean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                index.fail(msg, responseCode);
            }
        }).requestIndex(now.substring(0, 4), now.substring(4), 0, 10);
        // The first index row must carry the same month total as the detail, so this member's row
        // is expected first.
        assertEquals(after.mouth_total, index.get().data.get(0).mouth_total);

        Reply<List<PerformanceHistoryTopBean>> top = new Reply<>();
        new PerformanceHistoryTopRequest(new PerformanceHistoryTopRequest.PerformanceHistoryTopCallback() {
            @Override
            public void onSuccess(List<PerformanceHistoryTopBean> historyTop) {
                top.ok(historyTop);
            }

            @Override
            public void onError(String msg, int responseCode) {
                top.fail(msg, responseCode);
            }
        }).requestHistoryTop(0, 10);
        // The head of the history top list must be this month and member "3".
        assertEquals(now.substring(4), top.get().get(0).mouth);
        assertEquals("3", top.get().get(0).member_id);
    }
}
