/*
 * Checks the company home that MainActivity2 shows first. start builds the activity and waits
 * until the policy section has rows, items reads a section through its KnowMainAdapter, and layout
 * gives the window a size so the RecyclerViews bind rows that can be clicked. Tests seed posts
 * through addPost and the server store, then check what logged-out and logged-in members see,
 * pull-to-refresh, deleting own posts after a confirmation, the post detail with its likes, and
 * where the people, company and banner rows lead. Any lookup of a row by child index needs layout
 * to have run after the data arrived.
 */
package com.app.zsha.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.library.utils.event.EventBus;
import com.app.library.utils.event.EventCode;
import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.Screens;
import com.app.zsha.activity.KnowDetailActivity;
import com.app.zsha.activity.KnowSearchActivity;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.WebViewActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementDetailActivity;
import com.app.zsha.adapter.KnowMainAdapter;
import com.app.zsha.bean.HotMerchantsRentBean;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.fragment.CompanyFirstFragment;
import com.app.zsha.oa.hr.activity.MineResumeDetailActivity;
import com.app.zsha.oa.hr.activity.OARecruitmentJobOfferListActivity;
import com.app.zsha.utils.IntentKeys;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.app.zsha.api.MomentRequestsTest.addPost;
import static com.app.zsha.api.MomentRequestsTest.unique;

/**
 * The company home, the app's first tab, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    static MainActivity2 start() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue(main.getCurrentFragment() instanceof CompanyFirstFragment);
        // Returns only once the policy section has loaded, so callers can read the lists without
        // waiting for the first load themselves.
        Backend.await(() -> items(main, R.id.policyRecyclerView).size() > 0);
        return main;
    }

    static List<?> items(Activity activity, int listId) {
        // The list behind listId must hold a KnowMainAdapter, or the cast throws.
        return ((KnowMainAdapter<?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).d();
    }

    /** Lays the screen out so that the lists make their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs of 480 by 8000 lay the whole home out at once; the large height places lower
        // sections such as rents and people inside the laid-out area, so their rows are bound too.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
    }

    @Test
    public void loggedOutTheHomeShowsPostsButNoRentsAndTapsAskForTheLogin() {
        MainActivity2 main = start();
        List<?> policy = items(main, R.id.policyRecyclerView);
        // Logged out, the policy section holds two posts of content type 4 and the rent section
        // stays empty, while the famous image is shown.
        assertEquals(2, policy.size());
        assertEquals("4", ((KnowHotBoWenBean) policy.get(0)).contentType);
        assertTrue(items(main, R.id.investmentRecyclerView).size() > 0);
        assertEquals(0, items(main, R.id.merchantsrentRecyclerView).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.famousImgView).getVisibility());
        assertTrue(((RecyclerView) main.findViewById(R.id.famousRecyclerView)).getAdapter().getItemCount() > 0);

        // Searching needs a member, so the policy search link sends a logged-out user to
        // LoginActivity.
        main.findViewById(R.id.searchPolicyTv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheHomeAddsTheRentsAndTheMoreLinkOpensTheSearch() {
        Backend.login("13800000001", "123456");
        MainActivity2 main = start();
        // Rents come only for a logged-in member, so they are awaited beyond what start waits for;
        // with a member the famous image is hidden.
        Backend.await(() -> items(main, R.id.merchantsrentRecyclerView).size() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.famousImgView).getVisibility());
        assertTrue(((RecyclerView) main.findViewById(R.id.companyRecyclerView)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) main.findViewById(R.id.peopleRecyclerView)).getAdapter().getItemCount() > 0);

        main.findViewById(R.id.searchMerchantsrentMoreTv).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowSearchActivity.class.getName(), search.getComponent().getClassName());
        // The default of 1 would reveal a missing extra; the rent more link sends type 6.
        assertEquals(6, search.getIntExtra(IntentKeys.TYPE, 1));

        // the second banner names a news row
        layout(main);
        // The banner's first child is its page container, so child 1 is the second page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        NewsAnnouncementDetailActivity news = Screens.open(main, pages.getChildAt(1), NewsAnnouncementDetailActivity.class);
        // The news screen loads its row itself, so the title is awaited rather than read at once.
        Backend.await(() -> "园区停电检修通知".equals(Screens.text(news, R.id.contentTitleTv)));
    }

    @Test
    public void pullingTheHomeDownLoadsItAgain() {
        MainActivity2 main = start();
        String content = unique("新政策");
        // The post is added after the home has loaded, so it appears only if the pull really
        // reloads the section.
        addPost("3", "4", content, "440300", 0);

        View refresh = main.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // Each row is {action, y}: down at 0, a small move to 40, a long move to 600 and the
        // release there; the action is kept as a float and cast back to int.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) move[0], 100, move[1], 0));
        }
        Backend.await(() -> content.equals(((KnowHotBoWenBean) items(main, R.id.policyRecyclerView).get(0)).content));
    }

    @Test
    public void deletingOwnPostAsksFirstThenReloadsTheSectionOrShowsTheRefusal() {
        Backend.login("13800000002", "123456");
        // Both posts are made under "2", the member logged in here, so their rows carry the delete
        // icon; the rent post is used at the end.
        JsonObject post = addPost("2", "4", unique("我的政策"), "440300", 0);
        JsonObject rent = addPost("2", "6", unique("我的招租"), "440300", 0);
        MainActivity2 main = start();
        assertEquals(post.get("content").getAsString(), ((KnowHotBoWenBean) items(main, R.id.policyRecyclerView).get(0)).content);
        layout(main);
        RecyclerView grid = main.findViewById(R.id.policyRecyclerView);
        View own = grid.getChildAt(0).findViewById(R.id.delIv);
        assertEquals(View.VISIBLE, own.getVisibility());
        // Row 1 is another member's post, so its delete icon stays hidden.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.delIv).getVisibility());

        own.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该条吗？", shadowOf(dialog).getMessage().toString());
        // Nothing is deleted until the positive button of the confirmation is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful delete reloads the section, so row 0 changes and the post is gone from the
        // store too.
        Backend.await(() -> !post.get("content").getAsString().equals(((KnowHotBoWenBean) items(main, R.id.policyRecyclerView).get(0)).content));
        assertTrue(Backend.server.store().byId("moments", post.get("id").getAsString()) == null);

        // a post removed meanwhile: the server's refusal is shown
        JsonObject gone = addPost("2", "4", unique("已删除"), "440300", 0);
        // REFRESH_POLICY reloads the policy section; layout runs again so row 0 of the grid is
        // bound to the new post.
        EventBus.post(EventCode.REFRESH_POLICY);
        Backend.await(() -> gone.get("content").getAsString().equals(((KnowHotBoWenBean) items(main, R.id.policyRecyclerView).get(0)).content));
        layout(main);
        // The post leaves the store while the screen still shows it, so the next delete asks the
        // server for a post it no longer has.
        Backend.server.store().remove("moments", r -> r == gone);
        grid.getChildAt(0).findViewById(R.id.delIv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's refusal text is what the toast shows.
        Backend.await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));

        // a rent post: the rents come again with the whole home
        RecyclerView rents = main.findViewById(R.id.merchantsrentRecyclerView);
        assertEquals(rent.get("content").getAsString(), ((HotMerchantsRentBean) items(main, R.id.merchantsrentRecyclerView).get(0)).content);
        // Deleting a rent reloads the whole home, so the rent list, not the policy list, is
        // awaited afterwards.
        rents.getChildAt(0).findViewById(R.id.delIv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !rent.get("content").getAsString().equals(((HotMerchantsRentBean) items(main, R.id.merchantsrentRecyclerView).get(0)).content));
    }

    private static int likes(JsonObject reply) {
        // Counts the like rows whose replay_id is this reply's id, so 1 means liked and 0 means
        // not.
        return Backend.server.store().where("replay_likes", r -> reply.get("id").getAsString().equals(r.get("replay_id").getAsString())).size();
    }

    @Test
    public void aPostOpensWithItsPicturesAndCommentsWhoseLikesToggleOrTheRefusalShows() {
        Backend.login("13800000002", "123456");
        JsonObject post = addPost("3", "4", unique("详情政策"), "440300", 0);
        // One image entry with its width and height is given to the post; the detail shows it as
        // the single row of its image list.
        post.add("images", JsonParser.parseString("[{\"img\": \"\", \"img_x\": 800, \"img_y\": 600}]"));
        JsonObject reply = new JsonObject();
        reply.addProperty("mid", post.get("id").getAsString());
        reply.addProperty("member_id", "1");
        reply.addProperty("msg", unique("评论"));
        // The reply is stored under the post's id as mid and as member 1, giving the detail
        // exactly one comment.
        Backend.server.store().insert("moment_replays", reply);
        MainActivity2 main = start();
        layout(main);
        RecyclerView grid = main.findViewById(R.id.policyRecyclerView);
        KnowDetailActivity detail = Screens.open(main, grid.getChildAt(0), KnowDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.commentRecyclerView);
        Backend.await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals(post.get("content").getAsString(), Screens.text(detail, R.id.contentTv));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount());

        // The first tap on the like count adds a like row and the second removes it; the comment
        // row is found again by the reply's text before each tap.
        Screens.row(comments, reply.get("msg").getAsString()).findViewById(R.id.zanNumberTv).performClick();
        Backend.await(() -> likes(reply) == 1);
        Screens.row(comments, reply.get("msg").getAsString()).findViewById(R.id.zanNumberTv).performClick();
        Backend.await(() -> likes(reply) == 0);

        // a post removed meanwhile: the server's refusal is shown
        Backend.server.store().remove("moments", r -> r == post);
        Screens.open(main, grid.getChildAt(0), KnowDetailActivity.class);
        Backend.await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aJobSeekerACompanyAndALinkBannerOpenTheirScreens() {
        Backend.login("13800000001", "123456");
        MainActivity2 main = start();
        RecyclerView people = main.findViewById(R.id.peopleRecyclerView);
        Backend.await(() -> people.getAdapter().getItemCount() > 0);
        layout(main);

        // Row 0 of the people list leads to that job seeker's resume, which lists two wished
        // positions.
        MineResumeDetailActivity resume = Screens.open(main, people.getChildAt(0), MineResumeDetailActivity.class);
        RecyclerView wished = resume.findViewById(R.id.resume_intention_rv);
        Backend.await(() -> wished.getAdapter().getItemCount() == 2);
        assertEquals("李四", Screens.text(resume, R.id.resume_name_tv));
        assertNotNull(Screens.row(wished, "行政专员"));

        RecyclerView companies = main.findViewById(R.id.companyRecyclerView);
        // Row 0 of the company list leads to its job offers, four of them.
        OARecruitmentJobOfferListActivity offers = Screens.open(main, companies.getChildAt(0), OARecruitmentJobOfferListActivity.class);
        RecyclerView jobs = offers.findViewById(R.id.jobRecyclerView);
        Backend.await(() -> jobs.getAdapter().getItemCount() == 4);
        assertNotNull(Screens.row(jobs, "Android开发工程师"));

        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Banner page 0 is a link, so it opens the web screen with that address loaded.
        WebViewActivity web = Screens.open(main, pages.getChildAt(0), WebViewActivity.class);
        assertEquals("https://www.example.com/park", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
