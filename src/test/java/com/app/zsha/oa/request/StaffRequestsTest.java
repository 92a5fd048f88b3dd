/*
 * Checks department and staff management end to end. A department is added, a staff member is
 * placed in it, and the department's member list and the operation log are read back. Finally the
 * added member logs in and reads their confidential level. The department helper finds a
 * department by title in the full list, so each run uses a title with a nanoTime suffix to match
 * only its own department.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.ConfidentialLevelBean;
import com.app.zsha.oa.bean.DepartmentAndMemberBean;
import com.app.zsha.oa.bean.OAOperationRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StaffRequestsTest {

    private static DepartmentAndMemberBean department(String title) {
        Reply<List<DepartmentAndMemberBean>> reply = new Reply<>();
        new DepartmentAndMemberRequest(new DepartmentAndMemberRequest.DepartmentAndMemberCallback() {
            @Override
            public void onFail(String errorMsg, int errorCode) {
                reply.fail(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(List<DepartmentAndMemberBean> memberBean) {
                reply.ok(memberBean);
            }
        }).requestMembers("", "");
        // Returns null when no department has the title. A caller that reads .id or .members then
        // throws a NullPointerException instead of failing an assertion.
        return reply.get().stream().filter(d -> title.equals(d.title)).findFirst().orElse(null);
    }

    @Test
    public void anAddedDepartmentTakesStaffItsChargerLeadsAndBothAreRecorded() {
        Backend.login("13800000001", "123456");
        String title = "工程部" + System.nanoTime();
        Reply<Boolean> added = new Reply<>();
        new DepartmentAddRequest(new DepartmentAddRequest.Callback() {
            @Override
            public void onSuccess() {
                added.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                added.fail(msg, responseCode);
            }
        }).addDepartment(title, "0", "2");
        // The department is created with "2" as its third argument. The level check at the end
        // expects member "2" to be marked as department leader as a result.
        added.get();
        Reply<Boolean> staffed = new Reply<>();
        new StaffAddRequest(new StaffAddRequest.Callback() {
            @Override
            public void onSuccess() {
                staffed.ok(true);
            }

            @Override
            public void onError(String msg, int responseCode) {
                staffed.fail(msg, responseCode);
            }
        }).addStaff("13800000002", "李四", department(title).id);
        // The department id is looked up only after the add has been answered, because
        // department(title) returns null before then.
        staffed.get();
        // Only the first member is checked, so the new department is expected to hold just this
        // staff member.
        assertEquals("2", department(title).members.get(0).id);

        Reply<List<OAOperationRecordBean>> records = new Reply<>();
        new OAOperationRecordRequest(new OAOperationRecordRequest.OperationRecordCallback() {
            @Override
            public void onSuccess(List<OAOperationRecordBean> list) {
                records.ok(list);
            }

            @Override
            public void onFail(String error_message, int error) {
                records.fail(error_message, error);
            }
        }).requestMemberLog("1", "0");
        // The log is read with "1" and "0". The newest entry must be the staff addition, which
        // happened after the department addition. The department entry may appear anywhere in the
        // list.
        assertEquals("添加员工李四", records.get().get(0).content);
        assertTrue(records.get().stream().anyMatch(r -> ("添加部门" + title).equals(r.content)));

        // Logging in as member "2" makes the level request answer for that member, whose
        // department_leader must read 1.
        Backend.login("13800000002", "123456");
        Reply<ConfidentialLevelBean> level = new Reply<>();
        new ConfidentialLevelRequest(new ConfidentialLevelRequest.ConfidentialLevelCallback() {
            @Override
            public void onSuccess(ConfidentialLevelBean bean) {
                level.ok(bean);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                level.fail(errorMsg, errorCode);
            }
        }).requestLevels();
        assertEquals(1, level.get().department_leader);
    }
}
