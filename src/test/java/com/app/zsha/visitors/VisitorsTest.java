/*
 * Runs the visitor features reached from the workbench under Robolectric. These are the hub's
 * cards, adding a visitor with validity and photo, forwarding a registration link, paged
 * invitation lists, visitor histories and the picks that prefill a new invitation. Each test gets
 * a fresh Visits, which supplies a manager and a member of one company, its id and name, the
 * store, invitation seeding and the way into the hub. Screens are chained with next and results
 * returned with returnTo, and lists are awaited because they load after their screen opens. Tests
 * read the visitors and visitor_links tables back to check company, validity span and link.
 */
package com.app.zsha.visitors;

import static com.app.zsha.visitors.Visits.count;
import static com.app.zsha.visitors.Visits.drag;
import static com.app.zsha.visitors.Visits.list;
import static com.app.zsha.visitors.Visits.newPhone;
import static com.app.zsha.visitors.Visits.next;
import static com.app.zsha.visitors.Visits.returnTo;
import static com.app.zsha.visitors.Visits.row;
import static com.app.zsha.visitors.Visits.text;
import static com.app.zsha.visitors.Visits.validity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.activity.PersonalMainPageAcivity;
import com.app.zsha.contacts.ContactsTest;
import com.app.zsha.oa.activity.OAAddVisitorActivity;
import com.app.zsha.oa.activity.OAForwardVisitorActivity;
import com.app.zsha.oa.activity.OAMyVisitorListActivity;
import com.app.zsha.oa.activity.OAVisitorAccessActivity;
import com.app.zsha.oa.activity.OAVisitorUserInfoActivity;
import com.app.zsha.oa.activity.OAVistorHistoryListActivity;
import com.app.zsha.oa.activity.WebVisitorInfoActivity;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.widget.release_moment.AlbumSelectManager;
import com.app.zsha.widget.RongShareInvitePassH5;
import com.app.zsha.widget.release_moment.LocalAlbumActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import io.rong.imkit.RongIM;
import stubserver.Store;

/**
 * The visitor jobs from the workbench against the stand-in; each test works in a company of its
 * own.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own Visits and
     * with it its own company.
     */
    private final Visits visits = new Visits();

    private void submitRefused(OAAddVisitorActivity add, String toast) {
        // A refused submit shows the toast and leaves the screen open, so refusals can be chained.
        add.findViewById(R.id.submitTv).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHubShowsTheCardsAndOnlyAManagerTheCompanys() {
        // Invitations are made as the logged-in member, so the manager logs in before inviting.
        Backend.login(visits.manager, "123456");
        String first = newPhone();
        visits.invite("访客一", first);
        visits.invite("访客二", newPhone());
        // Inviting the same phone again adds an invitation but not a visitor: three invitations,
        // two history visitors.
        visits.invite("访客一", first);

        OAVisitorAccessActivity hub = visits.hub(visits.manager);
        assertEquals("访客出入", text(hub, R.id.titleTv));
        assertEquals("我的邀请•3", text(hub, R.id.my_invite_num));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.my_invite_people_ll2).getVisibility());
        assertEquals("访客一", text(hub, R.id.invite_people_name_tv));
        assertEquals("我的历史访客•2", text(hub, R.id.my_history_num));
        // With two visitors, the third history slot stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.my_history_people_ll3).getVisibility());
        // Only a manager sees the company history card; the member's hub hides it and shows empty
        // views on its own cards.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.company_history_card).getVisibility());
        assertEquals("公司历史访客•2", text(hub, R.id.company_history_num));

        OAVisitorAccessActivity memberHub = visits.hub(visits.member);
        assertEquals(View.GONE, memberHub.findViewById(R.id.company_history_card).getVisibility());
        assertEquals("我的邀请•0", text(memberHub, R.id.my_invite_num));
        assertEquals(View.VISIBLE, memberHub.findViewById(R.id.invite_no_data_ll).getVisibility());
        assertEquals(View.VISIBLE, memberHub.findViewById(R.id.my_history_no_data_ll).getVisibility());
    }

    @Test
    public void addsAVisitorWithAPhotoAndOpensAndSharesTheInvitation() throws Exception {
        OAVisitorAccessActivity hub = visits.hub(visits.member);
        hub.findViewById(R.id.manual_invite_tv).performClick();
        OAAddVisitorActivity add = next(hub, OAAddVisitorActivity.class);
        assertEquals(visits.companyName, text(add, R.id.visitor_company_name_et));
        assertEquals("添加一张您的正面照", text(add, R.id.add_head_tv));

        // Submit checks run in order (contact, phone, validity, photo), and each refusal names the
        // first missing one.
        submitRefused(add, "请输入联系人");
        ((EditText) add.findViewById(R.id.merchant_name_et)).setText("王访客");
        submitRefused(add, "请输入联系电话");
        ((EditText) add.findViewById(R.id.visitor_phone_et)).setText("1390000");
        // A seven-digit phone gets the same toast as no phone at all.
        submitRefused(add, "请输入联系电话");
        String phone = newPhone();
        ((EditText) add.findViewById(R.id.visitor_phone_et)).setText(phone);
        submitRefused(add, "请选择有效期");
        // Empty days and hours, or zero for both, are refused; 1 day 2 hours shows as one label
        // and is stored as a 26 * 3600 second span.
        validity(add, R.id.visitor_btn_end_rl, "", "");
        assertEquals("请选择时限", ShadowToast.getTextOfLatestToast());
        validity(add, R.id.visitor_btn_end_rl, "0", "0");
        assertEquals("请选择时限", ShadowToast.getTextOfLatestToast());
        validity(add, R.id.visitor_btn_end_rl, "1", "2");
        assertEquals("1天2小时", text(add, R.id.visitor_tv_end));
        submitRefused(add, "请添加正面照");

        // the photo from the album; without a network the pick is dropped
        add.findViewById(R.id.add_head_tv).performClick();
        // The head tap shows a popup whose local-photo item starts the album for a single photo.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_local_phone).performClick();
        Intent album = shadowOf(add).getNextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("extra:photo_size", 0));
        // A small temp file serves as the picked photo.
        File photo = File.createTempFile("visitor", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // With the active network cleared, the album result is dropped with the no-network toast,
        // and the saved network info is put back right after.
        ConnectivityManager network = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, null);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        // The add screen takes the picked photo from AlbumSelectManager's selection, so the test
        // fills it and marks it changed before delivering RESULT_OK; the photo then shows with its
        // delete button.
        AlbumSelectManager.getInstance().getSelectedList().add(new AlbumSelectManager.SelectedPhoto(Uri.fromFile(photo).toString()));
        AlbumSelectManager.getInstance().setSelectionChanged(true);
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, null);
        Backend.await(() -> add.findViewById(R.id.item_delete).getVisibility() == View.VISIBLE);

        add.findViewById(R.id.submitTv).performClick();
        Backend.await(add::isFinishing);
        // The visitor row is found by its unique phone, and its 26-hour span matches the 1 day 2
        // hours chosen.
        JsonObject visit = visits.store.find("visitors", "phone", phone);
        assertEquals(visits.companyId, Store.text(visit, "company_id"));
        assertEquals(26 * 3600, Long.parseLong(Store.text(visit, "end_time")) - Long.parseLong(Store.text(visit, "add_time")));
        String base = System.getProperty("app.base_url");
        // The avatar was uploaded and stored under the base URL's uploads path.
        assertTrue(Store.text(visit, "avatar").startsWith(base + "uploads/"));

        // After the submit, the add screen opens the invitation page, titled with the inviter's
        // name.
        WebVisitorInfoActivity web = next(add, WebVisitorInfoActivity.class);
        assertEquals("来自好友：员工" + visits.companyId + "访客邀请", text(web, R.id.title_tv));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(base + "visitor/invite?id=" + Store.text(visit, "id"), url);
        // The page is fetched over HTTP to check that it names the visitor, the company and the
        // validity.
        try (Scanner page = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            String html = page.useDelimiter("\\A").next();
            assertTrue(html.contains("王访客") && html.contains(visits.companyName) && html.contains("有效期至"));
        }

        // shared on to a friend, as an invitation with the text it was given
        JsonObject friend = new JsonObject();
        // One friend row for the member makes the contacts list show exactly one entry, with
        // friend id 3.
        friend.addProperty("member_id", visits.member);
        friend.addProperty("friend_id", "3");
        visits.store.insert("friends", friend);
        web.findViewById(R.id.share_o_inFriend_tv).performClick();
        CommunicationContactsActivity contacts = next(web, CommunicationContactsActivity.class);
        Backend.await(() -> ((ListView) contacts.findViewById(R.id.list)).getAdapter().getCount() == 1);
        // Sending to that contact goes through RongIM; its last message is the invitation share
        // carrying the page URL and the text, sent to the friend.
        ContactsTest.sendTo(contacts, 0);
        RongShareInvitePassH5 sent = (RongShareInvitePassH5) RongIM.getInstance().getLastMessage();
        assertEquals(url, sent.getH5url());
        assertEquals("您有一个新的访客邀请，请点击链接[" + url + "]", sent.getShareContent());
        assertEquals("3", RongIM.getInstance().getLastTargetId());
    }

    @Test
    public void forwardsARegistrationLinkToWeChatAndToTheContacts() {
        OAVisitorAccessActivity hub = visits.hub(visits.manager);
        hub.findViewById(R.id.forward_invite_tv).performClick();
        // peek leaves the intent queued for next below and keeps it, so a second forward screen
        // can be built from it later.
        Intent forwardIntent = shadowOf(hub).peekNextStartedActivity();
        OAForwardVisitorActivity wechat = next(hub, OAForwardVisitorActivity.class);
        wechat.findViewById(R.id.share_wechat_tv).performClick();
        // Sharing with no validity set is refused.
        assertEquals("请设置有效时间", ShadowToast.getTextOfLatestToast());
        // Hours only: 5 hours, stored as a 5 * 3600 second link span.
        validity(wechat, R.id.qrcode_btn_end_rl, "", "5");
        assertEquals("5小时", text(wechat, R.id.qrcode_tv_end));
        wechat.findViewById(R.id.share_wechat_tv).performClick();
        Backend.await(wechat::isFinishing);
        // This company is new to the test, so its first visitor_links row is the one just shared.
        JsonObject link = visits.store.where("visitor_links", l -> Store.text(l, "company_id").equals(visits.companyId)).get(0);
        assertEquals(5 * 3600, Long.parseLong(Store.text(link, "end_time")) - Long.parseLong(Store.text(link, "add_time")));

        // A second forward screen built from the same intent; 1 day with no hours is accepted.
        OAForwardVisitorActivity contacts = Robolectric.buildActivity(OAForwardVisitorActivity.class, forwardIntent).setup().get();
        validity(contacts, R.id.qrcode_btn_end_rl, "1", "");
        contacts.findViewById(R.id.share_o_inFriend_tv).performClick();
        Backend.await(contacts::isFinishing);
        // Sharing to friends finishes the screen and starts the contacts screen with share extras
        // pointing at the register page.
        Intent share = shadowOf(contacts).getNextStartedActivity();
        assertEquals("com.app.zsha.activity.CommunicationContactsActivity", share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra:is_share", false));
        assertTrue(share.getStringExtra("extra:share_url").startsWith(System.getProperty("app.base_url") + "visitor/register?id="));
        assertEquals("来自好友：经理" + visits.companyId + "访客邀请", share.getStringExtra("extra:share_title"));
        assertEquals(8, share.getIntExtra("extra:share_type", 0));
    }

    @Test
    public void myInvitationsComeTenAPage() {
        Backend.login(visits.member, "123456");
        // Twelve invitations by the member, two more than a page of ten.
        for (int i = 1; i <= 12; i++) {
            visits.invite("访客" + i, newPhone());
        }
        OAVisitorAccessActivity hub = visits.hub(visits.member);
        hub.findViewById(R.id.invite_more_tv).performClick();
        OAMyVisitorListActivity mine = next(hub, OAMyVisitorListActivity.class);
        // The first page holds ten rows, newest first, while the title counts all twelve.
        Backend.await(() -> count(mine, R.id.mRecyclerView) == 10);
        assertEquals("我的邀请(12)", text(mine, R.id.titleTv));
        assertEquals("访客12", text(row(list(mine, R.id.mRecyclerView), 0), R.id.item_name_tv));

        // Dragging the refresh layout loads the next page, which appends the last two, so the
        // oldest ends at position 11.
        drag(mine.findViewById(R.id.mSmartRefreshLayout), 1000, 100);
        Backend.await(() -> count(mine, R.id.mRecyclerView) == 12);
        assertEquals("访客1", text(row(list(mine, R.id.mRecyclerView), 11), R.id.item_name_tv));
        assertEquals(View.GONE, mine.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aVisitorsVisitsOpenTheMembersPageAndAPrefilledInvitation() {
        Backend.login(visits.manager, "123456");
        // Two invitations for one phone give one history row and two visit rows on the user page.
        String phone = newPhone();
        visits.invite("常客", phone);
        visits.invite("常客", phone);
        OAVisitorAccessActivity hub = visits.hub(visits.manager);
        hub.findViewById(R.id.history_more_tv).performClick();
        OAVistorHistoryListActivity history = next(hub, OAVistorHistoryListActivity.class);
        Backend.await(() -> count(history, R.id.history_rv) == 1);
        assertEquals(phone, text(row(list(history, R.id.history_rv), 0), R.id.item_phone_tv));
        row(list(history, R.id.history_rv), 0).performClick();

        OAVisitorUserInfoActivity info = next(history, OAVisitorUserInfoActivity.class);
        Backend.await(() -> count(info, R.id.mRecyclerView) == 2);
        assertEquals("常客", text(info, R.id.user_name_tv));
        assertEquals(phone, text(info, R.id.visitor_phone_et));
        // Each visit row shows the member who invited.
        assertEquals("经理" + visits.companyId, text(row(list(info, R.id.mRecyclerView), 0), R.id.item_user_tv));

        // submitTv opens the add screen prefilled with this visitor and the company.
        info.findViewById(R.id.submitTv).performClick();
        OAAddVisitorActivity add = next(info, OAAddVisitorActivity.class);
        assertEquals("常客", text(add, R.id.merchant_name_et));
        assertEquals(phone, text(add, R.id.visitor_phone_et));
        assertEquals(visits.companyName, text(add, R.id.visitor_company_name_et));

        // Tapping a visit row opens that inviter's personal page with the member id and finishes
        // the user page.
        row(list(info, R.id.mRecyclerView), 0).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(PersonalMainPageAcivity.class.getName(), page.getComponent().getClassName());
        assertEquals(visits.manager, page.getStringExtra(IntentKeys.EXTRA_MEMBER_ID));
        assertTrue(info.isFinishing());
    }

    @Test
    public void theCompanysHistoriesAndThePickForANewInvitation() {
        // The member and then the manager each invite the same phone, so the company history holds
        // one visitor with two visits this month.
        Backend.login(visits.member, "123456");
        String phone = newPhone();
        visits.invite("来访者", phone);
        Backend.login(visits.manager, "123456");
        visits.invite("来访者", phone);
        OAVisitorAccessActivity hub = visits.hub(visits.manager);
        hub.findViewById(R.id.company_history_more_tv).performClick();
        OAVistorHistoryListActivity company = next(hub, OAVistorHistoryListActivity.class);
        assertEquals("公司历史访客", text(company, R.id.title_tv));
        Backend.await(() -> count(company, R.id.history_rv) == 1);
        assertEquals("来访者", text(row(list(company, R.id.history_rv), 0), R.id.item_name_tv));

        // The counts tab shows the monthly visit count and masks the name after its first
        // character, and the masked user page offers no invitation.
        company.findViewById(R.id.history_tab_counts).performClick();
        Backend.await(() -> count(company, R.id.history_rv) == 1);
        View counted = row(list(company, R.id.history_rv), 0);
        assertEquals("本月拜访次数：2", text(counted, R.id.item_company_tv));
        assertEquals("来***", text(counted, R.id.item_name_tv));
        counted.performClick();
        OAVisitorUserInfoActivity masked = next(company, OAVisitorUserInfoActivity.class);
        Backend.await(() -> count(masked, R.id.mRecyclerView) == 2);
        assertEquals("来***", text(masked, R.id.user_name_tv));
        assertEquals(View.GONE, masked.findViewById(R.id.submitTv).getVisibility());

        // The park tab lists visits one by one, newest first, so its first row is the manager's
        // invitation with phone and company.
        company.findViewById(R.id.history_tab_park).performClick();
        Backend.await(() -> count(company, R.id.history_rv) > 1);
        View latest = row(list(company, R.id.history_rv), 0);
        assertEquals(phone, text(latest, R.id.item_phone_tv));
        assertEquals(visits.companyName, text(latest, R.id.item_company_tv));

        // The months tab shows its month picker and rows that pair a name with a monthly visitor
        // count.
        company.findViewById(R.id.history_tab_months).performClick();
        assertEquals(View.VISIBLE, company.findViewById(R.id.history_months_rv).getVisibility());
        Backend.await(() -> count(company, R.id.history_rv) > 0);
        // Scans every row because the company's position in the months list is not fixed.
        boolean listed = false;
        for (int i = 0; i < count(company, R.id.history_rv); i++) {
            View visited = row(list(company, R.id.history_rv), i);
            listed |= text(visited, R.id.item_name_tv).equals(visits.companyName)
                    && text(visited, R.id.item_company_tv).equals("本月拜访人数：1");
        }
        assertTrue(listed);

        // the add screen picks one of the member's past visitors
        hub.findViewById(R.id.manual_invite_tv).performClick();
        OAAddVisitorActivity add = next(hub, OAAddVisitorActivity.class);
        // From the add screen, the history opens as a picker with its tabs hidden and only the
        // logged-in manager's own past visitor.
        add.findViewById(R.id.open_visitor_history_iv).performClick();
        OAVistorHistoryListActivity pick = next(add, OAVistorHistoryListActivity.class);
        assertEquals(View.GONE, pick.findViewById(R.id.history_tabs).getVisibility());
        Backend.await(() -> count(pick, R.id.history_rv) == 1);
        // Tapping the row finishes the picker, and returnTo hands its result to the add screen,
        // which fills in the name and phone.
        row(list(pick, R.id.history_rv), 0).performClick();
        assertTrue(pick.isFinishing());
        returnTo(add, pick);
        assertEquals("来访者", text(add, R.id.merchant_name_et));
        assertEquals(phone, text(add, R.id.visitor_phone_et));
    }
}
