/*
 * Drives the task lifecycle and also gives other tests release and complete, for when they need a
 * task in place. release sends the full add-task form and returns the new task's id. complete sets
 * a task's status together with its completion and score. The test releases a task and sees it in
 * the in-progress list. It then completes the task, finds it in the finished list with its values,
 * and checks the uploader counts.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAMyTaskStatusBean;
import com.app.zsha.oa.bean.OATaskMineNewListInfo;
import com.app.zsha.oa.bean.OATaskUploaderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskRequestsTest {

    /** Releases a task charged to the member at the level; its id. */
    static String release(String title, String chargerId, String level) {
        // Every form field except title, charger and level is fixed, including a fixed start and
        // end date, so callers vary only those three.
        Reply<String> reply = new Reply<>();
        new AddTaskBiz(new AddTaskBiz.AddTaskCallback() {
            @Override
            public void onSuccess(String response) {
                reply.ok(response);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                reply.fail(errorMsg, responseCode);
            }
        }).addTaskFull(title, "每周一次", chargerId, "2", "", "2024-01-01", "2024-01-31", null, null,
                "1", level, "1", "", null, "1", "0", "", "", "2", "", "", "");
        // The success payload is the id string itself, which callers use for completion and for
        // matching list entries.
        return reply.get();
    }

    /**
     * Sets status "2", the same value requestTaskStatus is given below to list finished tasks. It
     * waits for the answer, so reads after it see the change.
     */
    static void complete(String id, String completion, String score) {
        Reply<Boolean> reply = new Reply<>();
        new TaskStatusBiz(new TaskStatusBiz.TaskStatusCallback() {
            @Override
            public void onSuccess() {
                reply.ok(true);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                reply.fail(errorMsg, responseCode);
            }
        }).updateStatusWithScore(id, "2", completion, score);
        reply.get();
    }

    /**
     * Lists tasks with "0" as the first argument, filtered by title. Because the title is unique,
     * the list holds this run's task or nothing.
     */
    private static List<OATaskMineNewListInfo> going(String title) {
        Reply<List<OATaskMineNewListInfo>> reply = new Reply<>();
        new OATaskMineNewListRequest(new OATaskMineNewListRequest.TaskMineNewListCallback() {
            @Override
            public void onSuccess(List<OATaskMineNewListInfo> list) {
                reply.ok(list);
            }

            @Override
            public void onFail(String error_message, int error, String data) {
                reply.fail(error_message, error);
            }
        }).requestMineTaskList("0", "1", title, "", "10", "1");
        return reply.get();
    }

    @Test
    public void aReleasedTaskIsListedUntilCompletedWithItsCompletionAndScore() {
        Backend.login("13800000001", "123456");
        String title = "巡检" + System.nanoTime();
        // The task is charged to member "1" at level "2".
        String id = release(title, "1", "2");
        assertEquals(id, going(title).get(0).id);

        complete(id, "100", "5");
        // Once completed, the task must leave the "0" list. The empty result shows it moved, not
        // merely that a finished copy was added.
        assertTrue(going(title).isEmpty());
        Reply<OAMyTaskStatusBean> done = new Reply<>();
        new OATaskStatusRequest(new OATaskStatusRequest.TaskStatusCallback() {
            @Override
            public void onSuccess(OAMyTaskStatusBean bean) {
                done.ok(bean);
            }

            @Override
            public void onFail(String error_message, int error, String data) {
                done.fail(error_message, error);
            }
        }).requestTaskStatus("2", "1", title, "", "10", "1");
        // Exactly one finished task matches the unique title.
        assertEquals(1, done.get().count);
        assertEquals("100", done.get().data.get(0).task_complete);
        assertEquals("5", done.get().data.get(0).task_score);

        Reply<List<OATaskUploaderBean>> uploaders = new Reply<>();
        new TaskUploaderListBiz(new TaskUploaderListBiz.TaskUploaderCallback() {
            @Override
            public void onSuccess(List<OATaskUploaderBean> data) {
                uploaders.ok(data);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                uploaders.fail(errorMsg, responseCode);
            }
        }).requestUploaderList();
        // Only requires member "1" to have a count above 0, since earlier runs may have added
        // more.
        assertTrue(uploaders.get().stream().anyMatch(u -> "1".equals(u.member_id) && u.num > 0));
    }
}
