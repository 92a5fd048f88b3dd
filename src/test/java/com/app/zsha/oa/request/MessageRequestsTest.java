/*
 * Checks that a task released by one account reaches its charger. After TaskRequestsTest.release,
 * the test logs in as the charger and reads both the task message list and the work message box.
 * The nanoTime suffix makes the title unique, so the first message can only match this run's task.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAModelNewMessageBean;
import com.app.zsha.oa.bean.OAWorkMessageBoxBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageRequestsTest {

    @Test
    public void aTaskReleasedToAMemberReachesTheirTaskMessagesAndWorkBox() {
        Backend.login("13800000001", "123456");
        String title = "盘点" + System.nanoTime();
        // The task is charged to member "2" at level "3".
        TaskRequestsTest.release(title, "2", "3");

        // Switching the login makes the reads below come from the charger's session.
        Backend.login("13800000002", "123456");
        Reply<List<OAModelNewMessageBean>> tasks = new Reply<>();
        new MessageListRequest(new MessageListRequest.Callback() {
            @Override
            public void onSuccess(List<OAModelNewMessageBean> bean) {
                tasks.ok(bean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                tasks.fail(msg, responseCode);
            }
        }).loadMessages(1, 2);
        // Only entry 0 is checked, so the list is expected to put the newest message first.
        assertEquals("发布了任务：" + title, tasks.get().get(0).content);
        assertEquals("张三", tasks.get().get(0).member_name);

        Reply<OAWorkMessageBoxBean> box = new Reply<>();
        new WorkMessageListRequest(new WorkMessageListRequest.WorkMessageCallback() {
            @Override
            public void onSuccess(OAWorkMessageBoxBean boxBean, String response) {
                box.ok(boxBean);
            }

            @Override
            public void onError(String msg, int responseCode) {
                box.fail(msg, responseCode);
            }
        }).requestWorkMessages(0);
        // Both views must show the same message id at their head.
        assertEquals(tasks.get().get(0).id, box.get().data.get(0).id);
    }
}
