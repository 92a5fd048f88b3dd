/*
 * Runs the announcement requests against the server with no screens. The first account adds an
 * announcement, lists it, loads its detail, comments on it, lists the comments, deletes it, and
 * finally expects the detail lookup to fail. Each request reports through a callback that is
 * routed into a Reply. The next step reads that Reply before going on, so the steps run in order,
 * and all later steps use the id found by the list step.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAAnnouncementDetailsBean;
import com.app.zsha.oa.bean.OAAnnouncementListBean;
import com.app.zsha.oa.bean.OACommentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementRequestsTest {

    /**
     * Used both for the normal lookup and for the check after deletion. Success and failure both
     * go to the given Reply, so the caller can read either the bean or the error message.
     */
    private static void detail(String id, Reply<OAAnnouncementDetailsBean> reply) {
        new AnnouncementDetailRequest(new AnnouncementDetailRequest.Callback() {
            @Override
            public void onSuccess(OAAnnouncementDetailsBean bean) {
                reply.ok(bean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                reply.fail(msg, responseCode);
            }
        }).loadAnnouncementDetail(id, "");
    }

    @Test
    public void aPublishedAnnouncementIsListedForItsDepartmentsCommentedAndDeleted() {
        Backend.login("13800000001", "123456");
        String title = "停电通知" + System.nanoTime();
        Reply<Boolean> added = new Reply<>();
        new AnnouncementAddRequest(new AnnouncementAddRequest.Callback() {
            @Override
            public void onSuccess() {
                added.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                added.fail(msg, responseCode);
            }
        }).addAnnouncement(title, "周六停电", "", "7,12", Collections.singletonList("http://img.example/a.png"), null, "行政部");
        // The announcement targets "7,12", and the list call below passes "12", one of those two
        // ids. get() holds the test here until the add call answers.
        added.get();

        Reply<OAAnnouncementListBean> list = new Reply<>();
        new AnnouncementListRequest(new AnnouncementListRequest.Callback() {
            @Override
            public void onSuccess(OAAnnouncementListBean bean) {
                list.ok(bean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                list.fail(msg, responseCode);
            }
        }).loadAnnouncements("1", "12");
        // Element 0 is expected to be the announcement just added, which the unique title
        // confirms.
        OAAnnouncementDetailsBean listed = list.get().data.get(0);
        assertEquals(title, listed.title);

        Reply<OAAnnouncementDetailsBean> shown = new Reply<>();
        detail(listed.id, shown);
        // department_sign returns the last string passed to addAnnouncement, and the company name
        // comes from the member who added it.
        assertEquals("行政部", shown.get().department_sign);
        assertEquals("星河科技有限公司", shown.get().company_name);

        Reply<Boolean> commented = new Reply<>();
        new CommentAddRequest(new CommentAddRequest.Callback() {
            @Override
            public void onSuccess() {
                commented.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                commented.fail(msg, responseCode);
            }
        }).addComment(listed.id, "收到", "");
        commented.get();
        Reply<List<OACommentListBean>> comments = new Reply<>();
        new CommentListRequest2(new CommentListRequest2.CommentListCallback() {
            @Override
            public void onSuccess(List<OACommentListBean> list) {
                comments.ok(list);
            }

            @Override
            public void onError(String msg, int resultCode) {
                comments.fail(msg, resultCode);
            }
        }).requestComments("2", listed.id, "", "1");
        // The comment comes back with its text and with the name of the member who wrote it.
        assertEquals("收到", comments.get().get(0).content);
        assertEquals("张三", comments.get().get(0).member_name);

        Reply<Boolean> deleted = new Reply<>();
        new AnnouncementDeleteRequest(new AnnouncementDeleteRequest.Callback() {
            @Override
            public void onSuccess() {
                deleted.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                deleted.fail(msg, responseCode);
            }
        }).deleteNotice(listed.id);
        deleted.get();
        Reply<OAAnnouncementDetailsBean> gone = new Reply<>();
        detail(listed.id, gone);
        // After deletion the detail request fails, and error() yields that failure message instead
        // of a bean.
        assertEquals("该内容不存在", gone.error());
    }
}
