/*
 * Follows one invited visitor through every visitor view. invite sends the add-visitor request for
 * a phone number and returns its reply. The first test invites the same phone twice and then
 * checks the member's own list, the access hub, the personal and company histories, the company's
 * per-visitor count, the full visit index, the monthly index and the visitor detail. The second
 * test forwards an invitation and checks the link it returns. Each lookup is filtered by a phone
 * made for this run, so earlier runs do not change the counts.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAAddVisitorBean;
import com.app.zsha.oa.bean.OACompaynHistoryVisitorListBean;
import com.app.zsha.oa.bean.OAMyVisitorBean;
import com.app.zsha.oa.bean.OAMyVisitorHistoryListBean;
import com.app.zsha.oa.bean.OAVisitorAccessBean;
import com.app.zsha.oa.bean.OAVisitorCompanyHistoryListBean;
import com.app.zsha.oa.bean.OAVisitorIndexBean;
import com.app.zsha.oa.bean.OAVisitorIndexHistoryBean;
import com.app.zsha.oa.bean.OAVisitorUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VisitorRequestsTest {

    /**
     * Sends an invitation in which every field except the phone is fixed, and waits for the reply.
     */
    private static OAAddVisitorBean invite(String phone) {
        Reply<OAAddVisitorBean> reply = new Reply<>();
        VisitorAddRequest request = new VisitorAddRequest();
        request.setListener(new VisitorAddRequest.Callback() {
            @Override
            public void onSuccess(OAAddVisitorBean bean) {
                reply.ok(bean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                reply.fail(msg, responseCode);
            }
        });
        request.request("赵六", phone, "2", "1", "http://img.example/zhao.png");
        return reply.get();
    }

    @Test
    public void anInvitedVisitorShowsInTheHubTheListsTheHistoriesAndTheDetail() {
        Backend.login("13800000001", "123456");
        // nanoTime modulo 100000000 gives at most eight digits, which are added to 13900000000.
        // For example, a remainder of 42 gives 13900000042, so each run gets its own visitor.
        String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);
        // The first invitation's link must use the invite path with an id query. The second call
        // adds a second visit for the same phone.
        assertTrue(invite(phone).getUrlapi().startsWith("visitor/invite?id="));
        invite(phone);

        Reply<OAMyVisitorBean> mine = new Reply<>();
        OAMyVisitorListRequest list = new OAMyVisitorListRequest();
        list.setListener(new OAMyVisitorListRequest.VisitorListCallback() {
            @Override
            public void onSuccess(OAMyVisitorBean bean) {
                mine.ok(bean);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                mine.fail(msg, responseCode);
            }
        });
        list.requestVisitorList(phone, 10, 0);
        // The total comes back as a string: "2" for the two invitations.
        assertEquals("2", mine.get().getTotalCount());
        // Kept for its id, which the detail request at the end uses.
        OAMyVisitorBean.Data visit = mine.get().getData().get(0);
        assertEquals("赵六", visit.name);

        Reply<OAVisitorAccessBean> hub = new Reply<>();
        VisitorAccessBiz access = new VisitorAccessBiz();
        access.setListener(new VisitorAccessBiz.VisitorAccessCallback() {
            @Override
            public void onSuccess(OAVisitorAccessBean bean) {
                hub.ok(bean);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                hub.fail(msg, responseCode);
            }
        });
        // The visitors list, the visit log and the company visit log in the hub must each start
        // with this run's phone, so each is expected newest first.
        access.requestVisitorIndex("1");
        assertEquals(phone, hub.get().getVisitors().getData().get(0).getPhone());
        assertEquals(phone, hub.get().getVisitLog().getData().get(0).getPhone());
        assertEquals(phone, hub.get().getCompanyVisitLog().getData().get(0).getPhone());

        // The histories show the visitor once; the company's counts the visits of this month.
        Reply<OAMyVisitorHistoryListBean> history = new Reply<>();
        VisitorMyHistoryListBiz myHistory = new VisitorMyHistoryListBiz();
        myHistory.setMListener(new VisitorMyHistoryListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAMyVisitorHistoryListBean beans) {
                history.ok(beans);
            }

            @Override
            public void onFail(String message, int errorCode) {
                history.fail(message, errorCode);
            }
        });
        myHistory.requestVisitHistory(phone, 10, 0);
        assertEquals(1, history.get().data.size());

        Reply<OACompaynHistoryVisitorListBean> companyHistory = new Reply<>();
        OAHistoryVisitorListBiz coHistory = new OAHistoryVisitorListBiz();
        coHistory.setMListener(new OAHistoryVisitorListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OACompaynHistoryVisitorListBean bean) {
                companyHistory.ok(bean);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                companyHistory.fail(msg, responseCode);
            }
        });
        // The company history is filtered by the phone, with 1 as the last argument.
        coHistory.request(phone, 10, 0, 1);
        assertEquals(1, companyHistory.get().data.size());

        Reply<OAVisitorCompanyHistoryListBean> counted = new Reply<>();
        OAVistorCompanyListBIZ companyVisitors = new OAVistorCompanyListBIZ();
        companyVisitors.setMListener(new OAVistorCompanyListBIZ.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorCompanyHistoryListBean beans) {
                counted.ok(beans);
            }

            @Override
            public void onFail(String msg, int result) {
                counted.fail(msg, result);
            }
        });
        companyVisitors.getCoVisitorHistoryList(phone, 10, 0, "1");
        // visitNums is a string, and "2" covers both invitations made in this run.
        assertEquals("2", counted.get().data.get(0).visitNums);

        Reply<OAVisitorIndexBean> all = new Reply<>();
        VisitorIndexListBiz allVisits = new VisitorIndexListBiz();
        allVisits.setMListener(new VisitorIndexListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorIndexBean beans) {
                all.ok(beans);
            }

            @Override
            public void onFail(String message, int errorCode) {
                all.fail(message, errorCode);
            }
        });
        allVisits.requestVisitorList(phone, 10, 0, null);
        // The full index has one row per visit, so the two invitations give two rows. The first
        // row must name the inviting member's company.
        assertEquals(2, all.get().data.size());
        assertEquals("星河科技有限公司", all.get().data.get(0).companyName);

        Reply<OAVisitorIndexHistoryBean> month = new Reply<>();
        VisitorIndexHistoryListBiz months = new VisitorIndexHistoryListBiz();
        months.setMListener(new VisitorIndexHistoryListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorIndexHistoryBean beans) {
                month.ok(beans);
            }

            @Override
            public void onFail(String message, int errorCode) {
                month.fail(message, errorCode);
            }
        });
        // Formatted now, so the monthly query covers the month in which the invitations were just
        // made.
        String now = new SimpleDateFormat("yyyyMM").format(new Date());
        // Filtered by part of a company name and by the current year and month. The first row must
        // be company "1".
        months.requestHistoryList("星河", now.substring(0, 4), now.substring(4), 10, 0, null);
        assertEquals("1", month.get().data.get(0).companyId);

        Reply<OAVisitorUserInfoBean> info = new Reply<>();
        OAMyVisitorUserInfoBiz detail = new OAMyVisitorUserInfoBiz();
        detail.setMListener(new OAMyVisitorUserInfoBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorUserInfoBean bean) {
                info.ok(bean);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                info.fail(msg, responseCode);
            }
        });
        // Uses the visit id from the member list, with 30 and 0 as the last arguments. The detail
        // must carry the phone and both visits, the first of them naming the inviting member.
        detail.request(visit.id, 30, 0);
        assertEquals(phone, info.get().dataInfo.phone);
        assertEquals(2, info.get().visitHistoryData.size());
        assertEquals("张三", info.get().visitHistoryData.get(0).getName());
    }

    @Test
    public void aForwardedInvitationGivesARegistrationLink() {
        Backend.login("13800000001", "123456");
        Reply<OAAddVisitorBean> reply = new Reply<>();
        OAForwardVisitorBiz forward = new OAForwardVisitorBiz();
        forward.setMListener(new OAForwardVisitorBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAAddVisitorBean bean) {
                reply.ok(bean);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                reply.fail(msg, responseCode);
            }
        });
        // Forwards with "24" and "1". Only the returned link is checked, and it must point at the
        // registration path with an id query.
        forward.addVisitorTransfer("24", "1");
        assertTrue(reply.get().getUrlapi().startsWith("visitor/register?id="));
    }
}
