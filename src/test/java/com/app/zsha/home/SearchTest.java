/*
 * Checks KnowSearchActivity as the home's more links open it. open logs in, starts the home, taps
 * a more link and builds the search from the intent it started, then waits for the guess list.
 * search types a keyword and presses enter, labels reads the history and hot keyword chips, and
 * picker reaches the city picker dialog. The tests cover remembered history and its clearing, hot
 * keywords ranked by count, narrowing by city with the no-match message, and rent searches.
 */
package com.app.zsha.home;

import static com.app.zsha.api.MomentRequestsTest.addPost;
import static com.app.zsha.api.MomentRequestsTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.Screens;
import com.app.zsha.activity.KnowDetailActivity;
import com.app.zsha.activity.KnowSearchActivity;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowMerchantsrentListBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching posts from the company home's "more" links.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Logged in, from the home tab's "more" link of a section. */
    private static KnowSearchActivity open(int moreLink) {
        Backend.login("13800000002", "123456");
        MainActivity2 main = HomeFeedTest.start();
        // The more link decides what the search looks for, so each test picks the section it
        // needs.
        main.findViewById(moreLink).performClick();
        KnowSearchActivity search = Robolectric.buildActivity(KnowSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.await(() -> HomeFeedTest.items(search, R.id.mGuessRecyclerView).size() > 0);
        return search;
    }

    private static void search(KnowSearchActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchContentEt);
        input.setText(keyword);
        // Only the key-down of enter is sent, and that alone starts the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> labels(KnowSearchActivity activity, int labelsId) {
        ViewGroup group = activity.findViewById(labelsId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the label group is read as a TextView.
            labels.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /** The picker's content: its button bar, then its wheels. */
    private static ViewGroup picker() {
        // android.R.id.content holds the dialog's own view, whose first child is the picker
        // layout.
        ViewGroup content = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    private static String first(KnowSearchActivity activity, int listId) {
        return ((KnowHotBoWenBean) HomeFeedTest.items(activity, listId).get(0)).content;
    }

    @Test
    public void aSearchIsRememberedAndTheHistoryCanBeCleared() {
        String keyword = unique("历史");
        addPost("3", "4", keyword + "的政策", "440300", 0);
        KnowSearchActivity activity = open(R.id.searchPolicyTv);
        // From the policy link the guesses are policy posts, content type 4.
        assertEquals("4", ((KnowHotBoWenBean) HomeFeedTest.items(activity, R.id.mGuessRecyclerView).get(0)).contentType);
        search(activity, keyword);
        Backend.await(() -> activity.findViewById(R.id.searchSonLayout).getVisibility() == View.VISIBLE);
        assertEquals(keyword + "的政策", first(activity, R.id.recyclerView));
        // The result list is laid out first so that row 0 exists to be tapped.
        KnowDetailActivity detail = Screens.open(activity, Screens.layout(activity.findViewById(R.id.recyclerView)).getChildAt(0), KnowDetailActivity.class);
        Backend.await(() -> (keyword + "的政策").equals(Screens.text(detail, R.id.contentTv)));

        // A second search screen reads the history back, with the last keyword first.
        KnowSearchActivity again = open(R.id.searchPolicyTv);
        Backend.await(() -> again.findViewById(R.id.historyLayout).getVisibility() == View.VISIBLE);
        assertEquals(keyword, labels(again, R.id.mHistoryLabel).get(0));
        again.findViewById(R.id.deleteHistoryTv).performClick();
        assertEquals("是否确认删除历史搜索？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> again.findViewById(R.id.historyLayout).getVisibility() == View.GONE);
        assertTrue(labels(again, R.id.mHistoryLabel).isEmpty());
        // Clearing also removes the member's rows from search_history on the server, not just the
        // labels.
        assertTrue(Backend.server.store().where("search_history", r -> "2".equals(r.get("member_id").getAsString())).isEmpty());
    }

    @Test
    public void hotKeywordsAreTheMostSearchedAndRefreshShowsTheNextOnes() {
        String keyword = unique("热词");
        // A thousand searches for one keyword put it ahead of every other keyword in the hot list.
        for (int i = 0; i < 1000; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("keyword", keyword);
            Backend.server.store().insert("searches", row);
        }
        KnowSearchActivity activity = open(R.id.searchInvestmentMoreTv);
        Backend.await(() -> activity.findViewById(R.id.hotLayout).getVisibility() == View.VISIBLE);
        assertEquals(keyword, labels(activity, R.id.mHotLabel).get(0));

        activity.findViewById(R.id.refeshHotTv).performClick();
        // Refreshing shows the next set of hot keywords, so the top one leaves the labels while
        // others remain.
        Backend.await(() -> !labels(activity, R.id.mHotLabel).contains(keyword));
        assertTrue(labels(activity, R.id.mHotLabel).size() > 0);
    }

    @Test
    public void aCityAndAKeywordNarrowTheResultsAndNoMatchSaysSo() {
        String keyword = unique("城市");
        // Two type 5 posts share the keyword and differ only in area code, so only the city filter
        // tells them apart.
        addPost("3", "5", keyword + "深圳", "440300", 0);
        addPost("3", "5", keyword + "北京", "110100", 0);
        KnowSearchActivity activity = open(R.id.searchInvestmentMoreTv);
        // the picker, once the cities are there, opens on 广东省 / 深圳市
        Backend.await(() -> {
            activity.findViewById(R.id.selectAddressTv).performClick();
            if (((ViewGroup) picker().getChildAt(1)).getChildAt(0).getVisibility() != View.VISIBLE) {
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            }
            return true;
        });
        ((ViewGroup) picker().getChildAt(0)).getChildAt(2).performClick();
        assertEquals("深圳市", ((TextView) activity.findViewById(R.id.selectAddressTv)).getText().toString());

        search(activity, keyword);
        Backend.await(() -> activity.findViewById(R.id.searchSonLayout).getVisibility() == View.VISIBLE);
        // Keyword and picked city together leave one result.
        assertEquals(1, HomeFeedTest.items(activity, R.id.recyclerView).size());
        assertEquals(keyword + "深圳", first(activity, R.id.recyclerView));

        // A keyword no post has brings the sorry toast and returns the screen to its start view
        // with the results hidden.
        search(activity, unique("没有"));
        Backend.await(() -> "抱歉！没有搜索到您要的内容哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mNestedScrollView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchSonLayout).getVisibility());
    }

    @Test
    public void theRentSearchListsRentPostsByKeyword() {
        String keyword = unique("厂房");
        addPost("3", "6", keyword + "整层出租", "440300", 0);
        KnowSearchActivity activity = open(R.id.searchMerchantsrentMoreTv);
        // The rent link switches the lists to KnowMerchantsrentListBean.DataBean rows, for the
        // guesses and for the results.
        assertTrue(HomeFeedTest.items(activity, R.id.mGuessRecyclerView).get(0) instanceof KnowMerchantsrentListBean.DataBean);
        search(activity, keyword);
        Backend.await(() -> activity.findViewById(R.id.searchSonLayout).getVisibility() == View.VISIBLE);
        List<?> found = HomeFeedTest.items(activity, R.id.recyclerView);
        assertEquals(1, found.size());
        assertEquals(keyword + "整层出租", ((KnowMerchantsrentListBean.DataBean) found.get(0)).content);
    }
}
