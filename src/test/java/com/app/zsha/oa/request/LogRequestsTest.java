/*
 * Follows a work log through its readers. The first account saves a log and comments on it twice.
 * The second account follows the first at level 2, finds the log among that level's logs, and
 * reads it, after which the first account sees one reader. The index helper packs the unread count
 * and the logs into one list, so a single Reply can carry both. Each login changes which member
 * the following requests act for, so the steps must keep this order.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OALogCommentBean;
import com.app.zsha.oa.bean.OALogIndexBean;
import com.app.zsha.oa.bean.OALogPeopleDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogRequestsTest {

    /**
     * Wraps a Reply as a save listener: success stores true, and failure passes on the message and
     * code.
     */
    private static LogSaveRequest.LogSaveListener saved(Reply<Boolean> done) {
        return new LogSaveRequest.LogSaveListener() {
            @Override
            public void onFail(String msg, int errno) {
                done.fail(msg, errno);
            }

            @Override
            public void onSuccess() {
                done.ok(true);
            }
        };
    }

    /** The logs of the index (of the level, when not null) and the unread count. */
    private static List<Object> index(Integer level) {
        Reply<List<Object>> reply = new Reply<>();
        LogIndexRequest request = new LogIndexRequest(new LogIndexRequest.LogIndexListener() {
            @Override
            public void onSuccess(String unread, List<OALogIndexBean> data, boolean firstPage) {
                List<Object> out = new ArrayList<>(data);
                // The unread count goes in at index 0, ahead of the logs. Callers read the count
                // with get(0) and the first log with get(1), and an empty data list still gives a
                // one-element list.
                out.add(0, unread);
                reply.ok(out);
            }

            @Override
            public void onFail(String msg, int errno) {
                reply.fail(msg, errno);
            }
        });
        // A null level selects the paged index. Any level selects that level's index for page "1".
        if (level == null) {
            request.requestLogIndexByPage("", "1");
        } else {
            request.requestLogIndexByLevel("1", level);
        }
        return reply.get();
    }

    @Test
    public void aSavedLogIsListedCommentedFollowedAndItsReadersCounted() {
        Backend.login("13800000001", "123456");
        String title = "日报" + System.nanoTime();
        Reply<Boolean> done = new Reply<>();
        new LogSaveRequest(saved(done)).requestSaveLog(title, "完成巡检", null, null, null, "0", true);
        done.get();
        // get(1) is the first log after the unread count, expected to be the one just saved.
        OALogIndexBean log = (OALogIndexBean) index(null).get(1);
        assertEquals(title, log.title);

        // Each comment waits for its own answer, so the two are added in this order.
        for (String content : new String[]{"辛苦了", "收到"}) {
            Reply<Boolean> commented = new Reply<>();
            new LogCommentRequest(new LogCommentRequest.CommentListener() {
                @Override
                public void onSuccess() {
                    commented.ok(true);
                }

                @Override
                public void onFail(String msg, int errno) {
                    commented.fail(msg, errno);
                }
            }).requestAddComment(log.id, content);
            commented.get();
        }
        Reply<List<OALogCommentBean>> comments = new Reply<>();
        new LogCommentListRequest(new LogCommentListRequest.LogCommentListListener() {
            @Override
            public void onSuccess(List<OALogCommentBean> list, boolean firstPage) {
                comments.ok(list);
            }

            @Override
            public void onFail(String msg, int errno) {
                comments.fail(msg, errno);
            }
        }).requestLogComments(log.id, 2, 1);
        // With the arguments 2 and 1, the test expects a single comment, the first of the two that
        // were added.
        assertEquals(1, comments.get().size());
        assertEquals("辛苦了", comments.get().get(0).content);

        // 李四 follows 张三 at level 2, finds the log unread, and reads it.
        Backend.login("13800000002", "123456");
        Reply<Boolean> followed = new Reply<>();
        new FollowRequest(new FollowRequest.FollowListener() {
            @Override
            public void onSuccess() {
                followed.ok(true);
            }

            @Override
            public void onFail(String msg, int errno) {
                followed.fail(msg, errno);
            }
        }).requestFollowWithLevel("1", 2);
        // The second account follows the first at level 2, which is what lets index(2) list the
        // saved log.
        followed.get();
        List<Object> ofLevel = index(2);
        assertEquals(title, ((OALogIndexBean) ofLevel.get(1)).title);
        // The count arrives as a String and is parsed before it is compared.
        int unread = Integer.parseInt((String) ofLevel.get(0));
        Reply<Boolean> read = new Reply<>();
        new ByIdRequest(new ByIdRequest.ByIdListener() {
            @Override
            public void onSuccess() {
                read.ok(true);
            }

            @Override
            public void onFail(String msg, int errno) {
                read.fail(msg, errno);
            }
        }).requestById(log.id);
        read.get();
        // Reading the log by id must lower that level's unread count by exactly one, for example
        // from 3 to 2.
        assertEquals(unread - 1, Integer.parseInt((String) index(2).get(0)));

        // Logs back in as the log's author before asking who read it.
        Backend.login("13800000001", "123456");
        Reply<OALogPeopleDetailsBean> people = new Reply<>();
        new LogPeopleDetailsRequest(new LogPeopleDetailsRequest.LogPeopleDetailsListener() {
            @Override
            public void onSuccess(OALogPeopleDetailsBean bean) {
                people.ok(bean);
            }

            @Override
            public void onFail(String msg, int errno) {
                people.fail(msg, errno);
            }
        }).requestPeopleDetails(log.id, "1", "", "");
        assertEquals(1, people.get().read_count);
        // Exactly one reader is counted, and the member with id "2" is among those listed.
        assertTrue(people.get().data.stream().anyMatch(m -> "2".equals(m.id)));
    }
}
