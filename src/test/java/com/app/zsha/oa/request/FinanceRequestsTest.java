/*
 * Adds three finance records as the first account. It then checks the list with its count and
 * total, the per-month and per-quarter totals, and that editing or deleting a record changes the
 * list total. Amounts go out as strings and come back as two-decimal strings, so every comparison
 * is made on text.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.FinancialRecordBean;
import com.app.zsha.oa.bean.FinancialTotalMonthBean;
import com.app.zsha.oa.bean.FinancialTotalQuarterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinanceRequestsTest {

    /**
     * Builds a FinancialRecordBiz whose result goes to the given Reply. The add, edit and delete
     * calls each use a fresh Reply.
     */
    private static FinancialRecordBiz records(Reply<Object> reply) {
        return new FinancialRecordBiz(new FinancialRecordBiz.FinancialRecordListener() {
            @Override
            public void onSuccess(Object object) {
                reply.ok(object);
            }

            @Override
            public void onFail(String msg, int code) {
                reply.fail(msg, code);
            }
        });
    }

    /**
     * Fetches the list with fixed arguments. Two of the three records fall in February 2019, and
     * the assertions expect exactly those two.
     */
    private static FinancialRecordBean list() {
        Reply<FinancialRecordBean> reply = new Reply<>();
        new FinancialRecordListBiz(new FinancialRecordListBiz.FinancialRecordListListener() {
            @Override
            public void onSuccess(FinancialRecordBean object) {
                reply.ok(object);
            }

            @Override
            public void onFail(String msg, int code) {
                reply.fail(msg, code);
            }
        }).getRecordList("2019", "2", "1", "77", "20", "1");
        return reply.get();
    }

    @Test
    public void recordsAreListedSummedByMonthAndQuarterEditedAndDeleted() {
        Backend.login("13800000001", "123456");
        for (String[] r : new String[][]{{"2019-02-03", "100.50"}, {"2019-02-20", "20"}, {"2019-03-01", "5"}}) {
            Reply<Object> added = new Reply<>();
            records(added).addRecord("1", r[0], r[1], "房租", "", null, null, "77");
            added.get();
        }
        FinancialRecordBean february = list();
        assertEquals(2, february.count);
        // 100.50 + 20 = 120.50. The March record of 5 is not included.
        assertEquals("120.50", february.total_amount);

        Reply<FinancialTotalMonthBean> months = new Reply<>();
        new FinancialMonthTotalBiz(new FinancialMonthTotalBiz.FinancialMonthTotalListener() {
            @Override
            public void onSuccess(FinancialTotalMonthBean object) {
                months.ok(object);
            }

            @Override
            public void onFail(String msg, int code) {
                months.fail(msg, code);
            }
        }).getTotalByMonth("1", "", "");
        FinancialTotalMonthBean.TotalBean march = months.get().data.get(0);
        // The first month entry is March, the latest month, and its amount of 5 is shown as 5.00.
        assertEquals("2019/03/5.00", march.year + "/" + march.month + "/" + march.amount);
        Reply<FinancialTotalQuarterBean> quarters = new Reply<>();
        new FinancialQuarterTotalBiz(new FinancialQuarterTotalBiz.FinancialQuarterTotalListener() {
            @Override
            public void onSuccess(FinancialTotalQuarterBean object) {
                quarters.ok(object);
            }

            @Override
            public void onFail(String msg, int code) {
                quarters.fail(msg, code);
            }
        }).getQuarterTotal("1", "0", "", "");
        // All three records lie in the first quarter: 100.50 + 20 + 5 = 125.50.
        assertEquals("1/125.50", quarters.get().data.get(0).quarter + "/" + quarters.get().data.get(0).amount);

        // The first listed record has to be the one of 20. Editing it to 30 gives 120.50 - 20 + 30
        // = 130.50.
        String id = february.data.get(0).id;
        Reply<Object> edited = new Reply<>();
        records(edited).editRecord(id, "2019-02-20", "30", "房租", "", null, null, "77");
        edited.get();
        assertEquals("130.50", list().total_amount);
        Reply<Object> deleted = new Reply<>();
        records(deleted).deleteRecord(id);
        deleted.get();
        // Deleting that edited record removes its 30 and leaves 130.50 - 30 = 100.50.
        assertEquals("100.50", list().total_amount);
    }
}
