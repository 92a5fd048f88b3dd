/*
 * Follows one approval across two accounts. The first account adds a form control, submits an
 * approval naming "2" as checker, and finds it in its own list. After logging in as the second
 * account, the same approval must appear in that checker's lists. The order matters for two
 * reasons: the checker's lists only hold the approval after it is submitted, and the second login
 * changes which member the later requests act for.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.ApproveListBean;
import com.app.zsha.oa.bean.OAAddControlBean;
import com.app.zsha.oa.bean.OAApproveListBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApprovalRequestsTest {

    /**
     * Lists the current account's approvals for one status. The test expects status "0" to hold
     * the new approval first and status "1" not to hold it at all.
     */
    private static List<OAApproveListBean> toCheck(String status) {
        Reply<List<OAApproveListBean>> reply = new Reply<>();
        new OAApproveListRequest(new OAApproveListRequest.ApproveListCallback() {
            @Override
            public void onSuccess(List<OAApproveListBean> list) {
                reply.ok(list);
            }

            @Override
            public void onFail(String error_message, int error) {
                reply.fail(error_message, error);
            }
        }).requestApproveList("1", status, "1");
        return reply.get();
    }

    @Test
    public void aSubmittedApprovalIsListedForItsSubmitterAndWaitsForItsChecker() {
        Backend.login("13800000001", "123456");
        OAAddControlBean control = new OAAddControlBean();
        control.type = 1;
        control.title = "事由";
        control.prompt = "请输入事由";
        control.check = 1;
        Reply<String> controlId = new Reply<>();
        new AddControlRequest(new AddControlRequest.AddControlCallback() {
            @Override
            public void onSuccess(String memberId) {
                controlId.ok(memberId);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                controlId.fail(errorMsg, errorCode);
            }
        }).addControl(control);
        // The callback names its value memberId, but the test only requires it to be non-empty.
        assertFalse(controlId.get().isEmpty());

        Reply<Boolean> submitted = new Reply<>();
        new ApproveSubmitRequest(new ApproveSubmitRequest.Callback() {
            @Override
            public void onSuccess() {
                submitted.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                submitted.fail(msg, responseCode);
            }
        }).submitApproval("", new JSONArray().put("年假"), "2", 1, "1");
        // The third argument "2" is what later shows up as checker_ids on the listed approval.
        submitted.get();
        Reply<List<OAApproveListBean>> mine = new Reply<>();
        new ApproveListRequest(new ApproveListRequest.ApproveListListener() {
            @Override
            public void onSuccess(List<OAApproveListBean> list) {
                mine.ok(list);
            }

            @Override
            public void onFail(String msg, int errno) {
                mine.fail(msg, errno);
            }
        }).requestApproveList("1");
        // Element 0 of the submitter's list is expected to be the approval just submitted.
        OAApproveListBean approval = mine.get().get(0);
        assertEquals("2", approval.checker_ids);

        Backend.login("13800000002", "123456");
        Reply<Integer> unread = new Reply<>();
        Reply<List<ApproveListBean>> waiting = new Reply<>();
        // A single success fills two Replies, the count first and the list second.
        new ApproveListBiz(new ApproveListBiz.ApproveListListener() {
            @Override
            public void onSuccess(int result, List<ApproveListBean> data, int result2) {
                unread.ok(result);
                waiting.ok(data);
            }

            @Override
            public void onFail(String msg, int code) {
                waiting.fail(msg, code);
            }
        }).getApproveListByType(1, "2", "0");
        // The check is at least one rather than exactly one, since approvals left by earlier runs
        // may still wait for the same checker.
        assertTrue(unread.get() >= 1);
        assertEquals(approval.id, waiting.get().get(0).id);
        assertEquals(approval.id, toCheck("0").get(0).id);
        // The check is by id, because the status "1" list may hold other approvals but must not
        // hold this one.
        assertTrue(toCheck("1").stream().noneMatch(a -> approval.id.equals(a.id)));
    }
}
