/*
 * Tests the depot and archive requests against the test backend by turning each callback into a
 * Reply, whose get() waits for the answer and fails the test on an error. One test adds a depot
 * and reads it back through the depot detail request, then grants it to members and reads it
 * again. The other counts the archives of one uploader before and after adding two archives. Both
 * tests log in first, and every request after that runs in that session.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAUploaderBean;
import com.app.zsha.oa.bean.OAWareHouseDetailInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialArchiveRequestsTest {

    /**
     * Loads a depot's detail by id and waits for it, so that each assertion reads what the backend
     * holds at that moment.
     */
    private static OAWareHouseDetailInfoBean depot(String id) {
        Reply<OAWareHouseDetailInfoBean> reply = new Reply<>();
        new OAWareHouseDetailBiz(new OAWareHouseDetailBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAWareHouseDetailInfoBean bean) {
                reply.ok(bean);
            }

            @Override
            public void onFail(String msg, int result) {
                reply.fail(msg, result);
            }
        }).getWareHouseDetail(id);
        return reply.get();
    }

    @Test
    public void anAddedDepotIsShownWithWhoMayManageIt() {
        Backend.login("13800000001", "123456");
        Reply<String> added = new Reply<>();
        new AddDepotRequest(new AddDepotRequest.AddDepotCallback() {
            @Override
            public void onSuccess(String depot_id) {
                added.ok(depot_id);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                added.fail(errorMsg, errorCode);
            }
        }).addDepot("1", "一号仓", "22.54", "114.05", "科技园1栋");
        // get() waits for the add callback. The returned depot id feeds both detail lookups and
        // the permission change.
        String id = added.get();
        assertEquals("科技园1栋", depot(id).address);

        Reply<Boolean> permitted = new Reply<>();
        new OAMaterialPermissionBiz(new OAMaterialPermissionBiz.OnCallBackListener() {
            @Override
            public void onSuccess() {
                permitted.ok(true);
            }

            @Override
            public void onFail(String msg, int result) {
                permitted.fail(msg, result);
            }
        }).editPermission("1,2", id);
        // Waiting here means the second detail read runs only after the permission change has been
        // answered.
        permitted.get();
        assertEquals("1,2", depot(id).permission_members);
    }

    @Test
    public void addedArchivesCountForTheirUploader() {
        Backend.login("13800000002", "123456");
        // The count is taken as a baseline, so the final assertion holds whatever archives earlier
        // runs left behind.
        int before = uploads();
        // Adds one archive with save flag 1 and one with PERSONAL_ARCHIVE, so both kinds must
        // count for the uploader. For example, a baseline of 5 must reach 7.
        for (int isSave : new int[]{1, ArchiveRequest.PERSONAL_ARCHIVE}) {
            Reply<Boolean> added = new Reply<>();
            new ArchiveRequest(new ArchiveRequest.ArchiveCallback() {
                @Override
                public void onSuccess() {
                    added.ok(true);
                }

                @Override
                public void onFail(String errorMsg, int errorCode) {
                    added.fail(errorMsg, errorCode);
                }
            }).addArchive("合同", "租赁合同", null, null, 1, "", isSave, 0, null);
            // Each add is answered before the next one starts, so the final count sees both.
            added.get();
        }
        assertEquals(before + 2, uploads());
    }

    /** How many archives 李四 added, as the uploader list says. */
    private static int uploads() {
        Reply<List<OAUploaderBean>> reply = new Reply<>();
        new UploaderListBiz(new UploaderListBiz.UploaderListCallback() {
            @Override
            public void onSuccess(List<OAUploaderBean> data) {
                reply.ok(data);
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                reply.fail(errorMsg, responseCode);
            }
        }).requestUploaderList(0);
        // Sums num over the entries whose member_id is "2". If no entry matches, the sum is 0
        // rather than an error.
        return reply.get().stream().filter(u -> "2".equals(u.member_id)).mapToInt(u -> u.num).sum();
    }
}
