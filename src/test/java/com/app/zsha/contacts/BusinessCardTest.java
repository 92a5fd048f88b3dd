/*
 * Tests the business-card screen against the backend under Robolectric, logged in before each test
 * with the same account. Each test opens BusinessCardActivity, either from the contacts screen's
 * my-card entry or directly with a member id extra. It then waits in awaitCard until the card data
 * has loaded before asserting. The own card shows sharing and editing controls, and the test
 * follows sharing through the friend picker to the message sent. Another member's card hides those
 * controls and shows fallback texts for missing fields.
 */
package com.app.zsha.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.BusinessCardActivity;
import com.app.zsha.activity.CommunicationCheckFriendActivity;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.bean.UserInfo;
import com.app.zsha.setting.activity.SettingPersonalDataActivity;
import com.app.zsha.widget.RongNameCardMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    /**
     * Every test starts from this login; the own-card test relies on this account's card carrying
     * member_id "1".
     */
    @Before
    public void logIn() {
        Backend.login("13800000001", "123456");
    }

    private static String text(BusinessCardActivity card, int id) {
        // The cast is unchecked, so the id must name a TextView in the card layout or the call
        // throws ClassCastException.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static BusinessCardActivity awaitCard(Intent intent) {
        // setup() drives the activity through create, start and resume, but the assertions need
        // loaded data, so a non-empty professionTv is taken as the sign that the load has
        // finished.
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, intent).setup().get();
        Backend.await(() -> text(card, R.id.professionTv).length() > 0);
        return card;
    }

    @Test
    public void myCardFromTheContactsShowsMyCompanyAndLeadsToSharingAndEditing() {
        CommunicationContactsActivity contacts = ContactsTest.openContacts();
        contacts.findViewById(R.id.layout_my_card).performClick();
        // Robolectric only records the intent the contacts screen started, so that intent is
        // replayed into a new BusinessCardActivity by hand.
        BusinessCardActivity card = awaitCard(shadowOf(contacts).getNextStartedActivity());

        assertEquals("张三的名片", text(card, R.id.professionTv));
        assertEquals("张三 | 暂无职位", text(card, R.id.jobTv));
        assertEquals("星河科技有限公司", text(card, R.id.companyNameTv));
        assertEquals("本大楼职员", text(card, R.id.member_status_tv));
        // The own card is expected to list two QR code entries.
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.qrcode_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.handle_layout).getVisibility());

        card.findViewById(R.id.tramsmit_tv).performClick();
        Intent share = shadowOf(card).getNextStartedActivity();
        // Sharing opens the friend picker, and the user_info extra must carry the card owner's
        // member id.
        assertEquals(CommunicationCheckFriendActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", ((UserInfo) share.getSerializableExtra("extra:user_info")).member_id);
        // the friend picked gets the card as a name card
        CommunicationCheckFriendActivity pick = Robolectric.buildActivity(CommunicationCheckFriendActivity.class, share).setup().get();
        // The picker is passed to ContactsTest.sendTo, which takes a
        // CommunicationContactsActivity, so it is that screen's subclass; its list must reach two
        // rows because sendTo taps position 1.
        Backend.await(() -> ((ListView) pick.findViewById(R.id.list)).getAdapter().getCount() == 2);
        ContactsTest.sendTo(pick, 1);
        RongNameCardMessage sent = (RongNameCardMessage) RongIM.getInstance().getLastMessage();
        // The name card sent names the owner, and target "3" is the contact at position 1 of the
        // picker.
        assertEquals("1", sent.getPersonId());
        assertEquals("张三", sent.getPersonName());
        assertEquals("3", RongIM.getInstance().getLastTargetId());
        card.findViewById(R.id.edit_tv).performClick();
        // Only the class of the started screen is checked, not its extras.
        assertEquals(SettingPersonalDataActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherMembersCardHasNoSharingOrEditingAndFallsBackForMissingFields() {
        // Opening directly with extra:member_id "3" shows another member's card; awaitCard still
        // waits on professionTv.
        BusinessCardActivity card = awaitCard(new Intent(RuntimeEnvironment.getApplication(), BusinessCardActivity.class)
                .putExtra("extra:member_id", "3"));

        assertEquals("王五的名片", text(card, R.id.professionTv));
        assertEquals("云帆物业管理有限公司", text(card, R.id.companyNameTv));
        // With no email or signature stored for this member, each row shows its label followed by
        // a fallback text.
        assertEquals("邮箱：Ta不告诉你！", text(card, R.id.emailTv));
        assertEquals("签名：Ta很懒，什么都没留下", text(card, R.id.singleTv));
        // The share and edit controls are GONE for another member, so they take no space at all.
        assertEquals(View.GONE, card.findViewById(R.id.handle_layout).getVisibility());
    }
}
