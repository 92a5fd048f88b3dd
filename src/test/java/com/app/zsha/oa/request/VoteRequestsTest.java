/*
 * Drives the vote request classes against the backend after `Backend.login`. Each callback pair
 * feeds a `Reply` that the test reads before its next step. The first test creates a two-option
 * vote and finds it by its unique subject. It then votes twice and checks the refusal, the
 * per-option counts and the member's voted list. The second test submits member "2" as the chosen
 * voter and reads the member list back as exactly that one member.
 */
package com.app.zsha.oa.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.app.zsha.Backend;
import com.app.zsha.oa.bean.OAMemberListBean;
import com.app.zsha.oa.bean.OAVoteDetailsBean;
import com.app.zsha.oa.bean.OAVoteListBean;
import com.app.zsha.oa.bean.OAVoteOptionsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoteRequestsTest {

    /**
     * Builds a fresh `Reply` on every call, so a second ballot for the same vote gets its own
     * result instead of reusing the first one's. The second argument of `submitVote` is passed as
     * it stands.
     */
    private static Reply<Boolean> submit(String voteId) {
        Reply<Boolean> reply = new Reply<>();
        new OASubmitVoteBiz(new OASubmitVoteBiz.OnCallBackListener() {
            @Override
            public void onSuccess() {
                reply.ok(true);
            }

            @Override
            public void onFail(String msg, int result) {
                reply.fail(msg, result);
            }
        }).submitVote(voteId, "1");
        return reply;
    }

    @Test
    public void aCreatedVoteIsListedTakesOneBallotPerMemberAndCountsIt() {
        Backend.login("13800000001", "123456");
        // The `nanoTime` suffix makes the subject unique. A search by it then returns only this
        // vote, which is why index 0 is taken below.
        String subject = "团建地点" + System.nanoTime();
        SparseArray<OAVoteOptionsBean> options = new SparseArray<>();
        for (String text : new String[]{"海边", "山里"}) {
            OAVoteOptionsBean option = new OAVoteOptionsBean();
            option.option = text;
            // Keying each option by the current `size()` gives keys 0 and 1 in insertion order.
            // "海边" is therefore the first option, which the details assertions rely on.
            options.put(options.size(), option);
        }
        Reply<Boolean> created = new Reply<>();
        new OACreateVoteBiz(new OACreateVoteBiz.OnCallBackListener() {
            @Override
            public void onSuccess() {
                created.ok(true);
            }

            @Override
            public void onFailure(String msg, int result) {
                created.fail(msg, result);
            }
        }).createVote(subject, "1,2", options, "2024-01-01", "2030-01-01", "0", "0");
        // The create result is read before searching, so a failed create shows up here rather than
        // as an empty search list.
        created.get();

        Reply<List<OAVoteListBean>> found = new Reply<>();
        new OAVoteListBiz(new OAVoteListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(String vote_unread_count, List<OAVoteListBean> data) {
                found.ok(data);
            }

            @Override
            public void onFail(String msg, int result) {
                found.fail(msg, result);
            }
        }).searchVotes(subject, "10", "1");
        // The first search row is taken as the new vote; the unique subject is what makes this
        // hold.
        String id = found.get().get(0).id;

        submit(id).get();
        // The first ballot must succeed. A second ballot by the same member must fail with exactly
        // this message.
        assertEquals("您已投过票", submit(id).error());
        Reply<OAVoteDetailsBean> details = new Reply<>();
        new OAVoteDetailsBiz(new OAVoteDetailsBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVoteDetailsBean oaVoteDetailsBean) {
                details.ok(oaVoteDetailsBean);
            }

            @Override
            public void onFail(String msg, int result) {
                details.fail(msg, result);
            }
        }).getVoteDetails(id, "");
        // After the one accepted ballot, the member is marked as voted. The single vote lands on
        // option 0, "海边", and option 1 stays at zero.
        assertEquals(1, details.get().is_voted);
        assertEquals("海边", details.get().options.get(0).title);
        assertEquals(1, details.get().options.get(0).num);
        assertEquals(0, details.get().options.get(1).num);

        Reply<List<OAVoteListBean>> voted = new Reply<>();
        new OACheckVoteListBiz(new OACheckVoteListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(List<OAVoteListBean> datas) {
                voted.ok(datas);
            }

            @Override
            public void onFail(String msg, int result) {
                voted.fail(msg, result);
            }
        }).getCheckVoteList("1", 1);
        assertEquals(id, voted.get().get(0).id);
    }

    @Test
    public void theChosenVotersAreTheMemberList() {
        Backend.login("13800000001", "123456");
        Reply<Boolean> chosen = new Reply<>();
        new OASubmitMembersBiz(new OASubmitMembersBiz.OnCallBackListener() {
            @Override
            public void onSuccess() {
                chosen.ok(true);
            }

            @Override
            public void onFail(String msg, int result) {
                chosen.fail(msg, result);
            }
        }).submitMembers("2");
        chosen.get();
        Reply<List<OAMemberListBean>> members = new Reply<>();
        new OAMemberListBiz(new OAMemberListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(List<OAMemberListBean> datas) {
                members.ok(datas);
            }

            @Override
            public void onFail(String msg, int result) {
                members.fail(msg, result);
            }
        }).getMemberList();
        assertEquals(1, members.get().size());
        assertEquals("李四", members.get().get(0).name);
        assertTrue(members.get().get(0).id.equals("2"));
    }
}
