/*
 * Drives the contacts screen through the backend: syncing friends into the local DAO and falling
 * back to it when the server refuses the key, filtering by name or spelling, and a share mode that
 * sends a name card through RongIM. openContacts and sendTo are reused by the card and
 * personal-data tests, so their steps and assertions bind those tests too. Every test logs in the
 * same account first. Most tests await the title count or the list size before reading rows,
 * because the list fills only after setup returns.
 */
package com.app.zsha.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.app.App;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.group.entity.SortModel;
import com.app.zsha.widget.RongNameCardMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void logIn() {
        // The sync test later replaces the stored user key to make the next load fail, so each
        // test needs this fresh login.
        Backend.login("13800000001", "123456");
    }

    /** From the start: the contacts tab opens the contacts in browse mode. */
    static CommunicationContactsActivity openContacts() {
        // A new main activity is built on every call; clicking the tab only records an intent,
        // which is then used to build the contacts activity so that the extras the tab sets reach
        // it.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.tab_contacts).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CommunicationContactsActivity.class, intent).setup().get();
    }

    private static String title(CommunicationContactsActivity contacts) {
        // In browse mode the title carries the friend count in parentheses, so "通讯录(2)" means two
        // friends are loaded.
        return ((TextView) contacts.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The names the list shows, in order (the header row aside). */
    private static String names(CommunicationContactsActivity contacts) {
        ListView list = (ListView) contacts.findViewById(R.id.list);
        StringBuilder out = new StringBuilder();
        // getItemAtPosition counts header rows, so the loop starts past them; with one header and
        // two friends the count is 3 and positions 1 and 2 are read. Every remaining row must be a
        // SortModel or the cast throws.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            out.append(((SortModel) list.getItemAtPosition(i)).name).append(' ');
        }
        // The trim drops the trailing space, and an empty list gives "".
        return out.toString().trim();
    }

    @Test
    public void syncedFriendsAreStoredAndReadBackWhenTheNextSyncFails() {
        // A friend "9" is seeded locally beforehand; only two friends remain after the sync, so
        // the sync replaces the stored list rather than adding to it.
        App.getInstance().getDaoHelper().saveFriends("1", "[{\"member_id\":\"9\",\"name\":\"赵六\",\"nickname\":\"赵六\"}]");
        // A pending application (status "0") addressed to member "1" makes sure the unread badge
        // has at least one entry to count.
        JsonObject apply = new JsonObject();
        apply.addProperty("member_id", "8");
        apply.addProperty("friend_id", "1");
        apply.addProperty("status", "0");
        Backend.server.store().insert("friend_applies", apply);
        // The expected badge value is counted from the store rather than fixed, because other
        // pending applications to member "1" may already be there.
        int waiting = Backend.server.store().where("friend_applies",
                a -> a.get("friend_id").getAsString().equals("1") && a.get("status").getAsString().equals("0")).size();

        CommunicationContactsActivity contacts = openContacts();
        Backend.await(() -> title(contacts).equals("通讯录(2)"));
        assertEquals("李四 王五", names(contacts));
        assertEquals(2, App.getInstance().getDaoHelper().queryFriends("1").size());
        TextView unread = (TextView) contacts.findViewById(R.id.unread_tv);
        Backend.await(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(waiting), unread.getText().toString());

        // the key no longer opens the server: the next start shows what the last sync stored
        DaoSharedPreferences.getInstance().setUserKey("expired");
        CommunicationContactsActivity again = openContacts();
        // The toast marks that the failed load has run, and only then are the title and names
        // read.
        Backend.await(() -> "无登录信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("通讯录(2)", title(again));
        assertEquals("李四 王五", names(again));
    }

    @Test
    public void filterMatchesTheNameOrTheSpellingOfItsFirstCharacter() {
        CommunicationContactsActivity contacts = openContacts();
        Backend.await(() -> title(contacts).equals("通讯录(2)"));
        EditText filter = (EditText) contacts.findViewById(R.id.filter_edit);

        ListView list = (ListView) contacts.findViewById(R.id.list);
        // Position 2 is the second friend after the header; its letter "W" is what a one-letter
        // filter matches, and the lowercase "w" below still finds it.
        assertEquals("W", ((SortModel) list.getItemAtPosition(2)).letter);
        // A Chinese character matches against the contact's name itself.
        filter.setText("四");
        assertEquals("李四", names(contacts));
        filter.setText("w");
        assertEquals("王五", names(contacts));
        // When nothing matches, the list is empty and emptyTxt becomes visible.
        filter.setText("x");
        assertEquals("", names(contacts));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.emptyTxt).getVisibility());
        filter.setText("");
        // Clearing the filter restores the full list in its sorted order.
        assertEquals("李四 王五", names(contacts));
    }

    private static CommunicationContactsActivity openShare(int type) {
        // The share extras are set directly instead of coming from another screen; type 6 leads to
        // a name-card message, and the failure test uses 8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationContactsActivity.class)
                .putExtra("extra:is_share", true).putExtra("extra:share_type", type).putExtra("extra:share_id", "1")
                .putExtra("extra:share_title", "张三").putExtra("extra:share_url", "https://h5.example/pass/1");
        CommunicationContactsActivity contacts = Robolectric.buildActivity(CommunicationContactsActivity.class, intent).setup().get();
        // Share mode lists the same two friends with no header row, so position 1 is the second
        // friend here, unlike in browse mode.
        Backend.await(() -> ((ListView) contacts.findViewById(R.id.list)).getAdapter().getCount() == 2);
        return contacts;
    }

    /** Taps the contact at the position and sends in the confirm popup. */
    public static void sendTo(CommunicationContactsActivity contacts, int position) {
        ListView list = (ListView) contacts.findViewById(R.id.list);
        // getChildAt returns a view only for laid-out rows; the position also serves as the row
        // id.
        list.performItemClick(list.getChildAt(position), position, position);
        // The confirm popup is taken from the application's latest popup window, so this click
        // must be what opened it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The recipient is fixed, so every caller must pass the position of that contact.
        assertEquals("发送到 王五", ((TextView) popup.findViewById(R.id.send_to)).getText().toString());
        popup.findViewById(R.id.share_sure).performClick();
        Backend.await(() -> true);
    }

    @Test
    public void aNameCardIsSentToTheChosenContactAndItsConversationOpens() {
        CommunicationContactsActivity contacts = openShare(6);
        // In share mode the title changes from the friend count to the send prompt.
        assertEquals("发送到", title(contacts));
        sendTo(contacts, 1);

        // The sent message and the conversation opened afterwards both belong to the contact at
        // position 1.
        RongNameCardMessage card = (RongNameCardMessage) RongIM.getInstance().getLastMessage();
        assertEquals("1", card.getPersonId());
        assertEquals("张三", card.getPersonName());
        assertEquals("3", RongIM.getInstance().getLastTargetId());
        assertEquals("王五", RongIM.getInstance().getLastTitle());
    }

    @Test
    public void aFailedSendSaysSoAndOpensNoConversation() {
        CommunicationContactsActivity contacts = openShare(8);
        // A conversation with target "none" is started first, so the check after a failed send can
        // show that no new conversation replaced it.
        RongIM.getInstance().startConversation(contacts, null, "none", "none");
        // The failure is armed only for the next send, so the send triggered by sendTo is the one
        // that fails.
        RongIM.getInstance().failNextSend(RongIMClient.ErrorCode.UNKNOWN);
        sendTo(contacts, 1);

        assertEquals("分享失败~", ShadowToast.getTextOfLatestToast());
        // The last target is still "none", so the failed send opened nothing.
        assertEquals("none", RongIM.getInstance().getLastTargetId());

        // the title bar's "取消" leaves the share
        contacts.findViewById(R.id.right_tv).performClick();
        // In share mode right_tv acts as cancel and finishes the screen.
        assertTrue(contacts.isFinishing());
    }
}
