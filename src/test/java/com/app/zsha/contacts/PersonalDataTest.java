/*
 * Tests the personal-data settings screen, reached the way a user gets there: login, contacts, my
 * card, edit. openPersonalData builds each screen from the intent the previous one recorded, then
 * waits for the gender text before returning. Tests check that a member card row is created on the
 * first save and updated after. They also check picked-and-cropped uploads for both head pictures,
 * the gender lock for verified members, and nickname and gender changes returned from child
 * screens through returnTo. Expected values are read straight from the stub server's store.
 */
package com.app.zsha.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.Screens;
import com.app.zsha.activity.BusinessCardActivity;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.setting.activity.SettingModifyNickNameActivity;
import com.app.zsha.setting.activity.SettingModifySexActivity;
import com.app.zsha.setting.activity.SettingPersonalDataActivity;
import com.app.zsha.utils.cropPhoto.CropActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.rong.imkit.RongIM;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /** From the start: contacts → my card → edit. */
    private static SettingPersonalDataActivity openPersonalData(String account) {
        // Logging in on each call lets one test switch accounts between screens.
        Backend.login(account, "123456");
        CommunicationContactsActivity contacts = ContactsTest.openContacts();
        contacts.findViewById(R.id.layout_my_card).performClick();
        // The card is not awaited; only the intent its edit click records is needed.
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.edit_tv).performClick();
        SettingPersonalDataActivity data = Robolectric.buildActivity(SettingPersonalDataActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        // A non-empty gender text is taken as the sign that the profile has loaded.
        Backend.await(() -> ((TextView) data.findViewById(R.id.sex_tv)).getText().length() > 0);
        return data;
    }

    private static List<JsonObject> cards(String memberId) {
        // The number of rows returned tells whether a save created a card or updated the existing
        // one.
        return Backend.server.store().where("memcards", c -> c.get("member_id").getAsString().equals(memberId));
    }

    /**
     * All three fields are overwritten, so the stored card matches the arguments whatever the
     * screen loaded; a successful save finishes the screen, so the toast is read after isFinishing
     * holds.
     */
    private static void save(SettingPersonalDataActivity data, String signature, String cardText, String email) {
        ((EditText) data.findViewById(R.id.mainSingleEdt)).setText(signature);
        ((EditText) data.findViewById(R.id.businessCardEdt)).setText(cardText);
        ((EditText) data.findViewById(R.id.emailEdt)).setText(email);
        data.findViewById(R.id.save).performClick();
        Backend.await(data::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardIsCreatedOnTheFirstSaveAndEditedAfter() {
        // Member "2"'s card rows are removed so that the first save has to create one.
        Backend.server.store().remove("memcards", c -> c.get("member_id").getAsString().equals("2"));
        SettingPersonalDataActivity data = openPersonalData("13800000002");
        assertEquals("李四", ((TextView) data.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals("未认证", ((TextView) data.findViewById(R.id.auth_tv)).getText().toString());
        ((EditText) data.findViewById(R.id.mainSingleEdt)).setText("做最好的物业");
        // The counter shows the signature length over a limit of 30: six characters give "6/30".
        assertEquals("6/30", ((TextView) data.findViewById(R.id.index_des_num_tv)).getText().toString());
        save(data, "做最好的物业", "欢迎来访", "lisi@example.com");
        assertEquals(1, cards("2").size());
        assertEquals("lisi@example.com", cards("2").get(0).get("email").getAsString());

        // Reopening loads the saved card; the email is awaited separately because the gender text
        // can be filled before the card fields are.
        SettingPersonalDataActivity again = openPersonalData("13800000002");
        Backend.await(() -> ((EditText) again.findViewById(R.id.emailEdt)).getText().length() > 0);
        assertEquals("欢迎来访", ((EditText) again.findViewById(R.id.businessCardEdt)).getText().toString());
        save(again, "做最好的物业", "欢迎来访", "li4@example.com");
        // Still one row after the second save, so the save updated the card rather than adding
        // one.
        assertEquals(1, cards("2").size());
        assertEquals("li4@example.com", cards("2").get(0).get("email").getAsString());
    }

    /** A picked picture goes through the crop and up as the head picture. */
    private static Uri cropPicked(SettingPersonalDataActivity data, int headView) throws Exception {
        // A 40 by 30 solid blue PNG in the cache directory serves as the picked picture; it only
        // needs to decode.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        data.findViewById(headView).performClick();
        // Clicking the head view opens a popup, whose select_photo button starts an ACTION_PICK
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_photo).performClick();
        Intent pick = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the file's Uri as the pick result makes the screen start the crop.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = shadowOf(data).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // CropActivity has already set RESULT_OK by the end of setup, with no user input.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        // Feeding the crop result back starts the upload; the cropped Uri is returned, but the
        // test here does not use it.
        shadowOf(data).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        return cropped.getData();
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheHeadPictureAndTheRealOne() throws Exception {
        SettingPersonalDataActivity data = openPersonalData("13800000001");

        cropPicked(data, R.id.head_iv);
        Backend.await(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = Backend.server.store().find("members", "member_id", "1").get("avatar").getAsString();
        // The new avatar path must appear the same in the server row, the locally stored user info
        // and the RongIM current user's portrait.
        assertTrue(avatar.contains("uploads/"));
        assertEquals(avatar, DaoSharedPreferences.getInstance().getUserInfo().avatar);
        assertEquals(avatar, RongIM.getInstance().getCurrentUserInfo().getPortraitUri().toString());

        // The toast is reset so that the second await cannot match the toast left by the first
        // upload.
        ShadowToast.reset();
        // The real head view updates real_avatar instead of avatar.
        cropPicked(data, R.id.real_head_iv);
        Backend.await(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        String realAvatar = Backend.server.store().find("members", "member_id", "1").get("real_avatar").getAsString();
        assertEquals(realAvatar, DaoSharedPreferences.getInstance().getUserInfo().real_avatar);
    }

    @Test
    public void aVerifiedMemberCannotChangeGenderOthersChooseIt() {
        SettingPersonalDataActivity verified = openPersonalData("13800000001");
        verified.findViewById(R.id.change_sex_rela).performClick();
        assertEquals("实名用户不能更改性别", ShadowToast.getTextOfLatestToast());
        // A verified member gets only the toast; no gender screen is started.
        assertNull(shadowOf(verified).getNextStartedActivity());

        SettingPersonalDataActivity other = openPersonalData("13800000002");
        other.findViewById(R.id.change_sex_rela).performClick();
        Intent sex = shadowOf(other).getNextStartedActivity();
        assertEquals(SettingModifySexActivity.class.getName(), sex.getComponent().getClassName());
        // An unverified member's gender screen receives the current gender, "保密" here, as its
        // preselection.
        assertEquals("保密", sex.getStringExtra("extra:select_sex"));
    }

    private static void returnTo(SettingPersonalDataActivity data, Activity child) {
        // The child must finish before its result is read; its own intent serves as the request,
        // so it must be the one the parent started or receiveResult will not match it.
        Backend.await(child::isFinishing);
        shadowOf(data).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void anUnverifiedMemberChangesNicknameAndGender() {
        // A fresh member with a unique id and auth "0" keeps this test unverified and away from
        // other tests' members.
        JsonObject member = new JsonObject();
        String id = "pd" + System.nanoTime();
        member.addProperty("member_id", id);
        member.addProperty("member_name", id);
        member.addProperty("password", "123456");
        member.addProperty("nickname", "新人");
        member.addProperty("auth", "0");
        Backend.server.store().insert("members", member);
        SettingPersonalDataActivity data = openPersonalData(id);

        SettingModifyNickNameActivity nick = Screens.open(data, data.findViewById(R.id.change_nickname_rela), SettingModifyNickNameActivity.class);
        EditText nickname = (EditText) nick.findViewById(R.id.nickname_et);
        assertEquals("新人", nickname.getText().toString());
        // A nickname made only of whitespace is refused like an empty one.
        nickname.setText(" ");
        nick.findViewById(R.id.right_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nickname.setText("小新");
        nick.findViewById(R.id.right_tv).performClick();
        returnTo(data, nick);
        // The nickname text is awaited because the screen updates it after the result comes back.
        Backend.await(() -> Screens.text(data, R.id.nickname_tv).equals("小新"));

        SettingModifySexActivity sex = Screens.open(data, data.findViewById(R.id.change_sex_rela), SettingModifySexActivity.class);
        sex.findViewById(R.id.female_rb).performClick();
        returnTo(data, sex);
        assertEquals("女", Screens.text(data, R.id.sex_tv));
        // Choosing female stores gender "2" in the member row.
        assertEquals("2", Store.text(member, "gender"));
        SettingModifySexActivity again = Screens.open(data, data.findViewById(R.id.change_sex_rela), SettingModifySexActivity.class);
        // Reopening the gender screen shows female checked, so the new value is what gets passed
        // as the preselection.
        assertTrue(((RadioButton) again.findViewById(R.id.female_rb)).isChecked());
    }
}
