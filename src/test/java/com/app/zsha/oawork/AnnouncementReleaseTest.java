/*
 * Walks the announcement release screen end to end. It first checks the refusal for a missing
 * title. It then picks a receiver on `SelectOAMembersActivity`, adds an album picture through
 * `AlbumSelectManager`, and types a link on `CommentInputActivity`. Each child screen is built
 * with Robolectric from the intent the release screen started, and its result is handed back with
 * `receiveResult`. After submitting, the stored notice and the announcement list are checked.
 */
package com.app.zsha.oawork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.oa.activity.AnnouncementReleaseActivity;
import com.app.zsha.oa.activity.CommentInputActivity;
import com.app.zsha.oa.activity.SelectOAMembersActivity;
import com.app.zsha.oa.bean.OAAnnouncementDetailsBean;
import com.app.zsha.oa.bean.OAAnnouncementListBean;
import com.app.zsha.oa.request.AnnouncementListRequest;
import com.app.zsha.widget.release_moment.AlbumSelectManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementReleaseTest {

    /** The list of the fragment in the container, laid out. */
    private static RecyclerView list(Activity activity, int containerId) {
        // The container is looked up first because the picture and link fragments both hold a list
        // with the same `picture_recycler_view` id.
        return Work.laidOut((RecyclerView) activity.findViewById(containerId).findViewById(R.id.picture_recycler_view));
    }

    /** Hands the result of the screen started last (built and finished by the step) back. */
    private static void answer(Activity from, Intent started, Activity child) {
        // The child must already have set its result (by the button click in the step) before this
        // is called, since its code and intent are read from its shadow.
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void anAnnouncementIsReleasedWithAPictureALinkAndAReceiverAndNotWithoutATitle() throws Exception {
        AnnouncementReleaseActivity release = Work.open("13800000001", R.id.entry_announcement, AnnouncementReleaseActivity.class);
        EditText department = release.findViewById(R.id.etDepartmentName);
        // Waits for the department field to be filled from the backend. Its text is later compared
        // with the stored notice's `department_sign`.
        Backend.await(() -> department.getText().length() > 0);
        release.findViewById(R.id.submit_tv).performClick();
        // Submitting with the department filled but no title is refused with this toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // a receiver from the member picker
        release.findViewById(R.id.avatar_add_tv).performClick();
        // The started intent is kept so the picker's result can be delivered against it.
        Intent pick = shadowOf(release).getNextStartedActivity();
        SelectOAMembersActivity picker = Robolectric.buildActivity(SelectOAMembersActivity.class, pick).setup().get();
        ListView members = picker.findViewById(R.id.members_lv);
        Backend.await(() -> members.getCount() > 0);
        members.setItemChecked(0, true);
        picker.findViewById(R.id.right_tv).performClick();
        answer(release, pick, picker);
        assertFalse(Work.text(release, R.id.avatar_members_tv).isEmpty());

        // a picture from the album
        list(release, R.id.announcement_add_picture).getChildAt(0).findViewById(R.id.picture_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_local_phone).performClick();
        Intent album = shadowOf(release).getNextStartedActivity();
        // A real file with a few bytes is created so the picked picture has content to upload.
        File photo = File.createTempFile("notice", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The pick is put straight into the `AlbumSelectManager` singleton and flagged as changed.
        // The album result carries a null intent, so the release screen has to read the selection
        // from the manager.
        AlbumSelectManager.getInstance().getSelectedList().add(new AlbumSelectManager.SelectedPhoto(Uri.fromFile(photo).toString()));
        AlbumSelectManager.getInstance().setSelectionChanged(true);
        shadowOf(release).receiveResult(album, Activity.RESULT_OK, null);
        // The picture list grows to two items once the chosen picture has been taken in.
        Backend.await(() -> list(release, R.id.announcement_add_picture).getAdapter().getItemCount() == 2);

        // a link, typed on the input screen
        String link = "https://example.com/" + Work.unique("notice");
        // The link list's row titled "添加链接" starts the text input screen.
        View addLink = Work.row(list(release, R.id.announcement_add_link), R.id.row_title, "添加链接");
        addLink.performClick();
        Intent input = shadowOf(release).getNextStartedActivity();
        CommentInputActivity inputScreen = Robolectric.buildActivity(CommentInputActivity.class, input).setup().get();
        ((EditText) inputScreen.findViewById(R.id.comment_input_et)).setText(link);
        inputScreen.findViewById(R.id.right_tv).performClick();
        answer(release, input, inputScreen);
        // The typed link must appear as a row title in the link list.
        assertTrue(Work.row(list(release, R.id.announcement_add_link), R.id.row_title, link) != null);

        String title = Work.unique("放假通知");
        ((EditText) release.findViewById(R.id.announcement_et_title)).setText(title);
        ((EditText) release.findViewById(R.id.announcement_et_content)).setText("国庆放假七天");
        release.findViewById(R.id.submit_tv).performClick();
        // Submitting finishes the screen asynchronously, so the test waits for `isFinishing`. It
        // then checks the success toast and `RESULT_OK`.
        Backend.await(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        // The stored notice must carry the filled-in department. Its first picture URL must start
        // with the `app.base_url` system property plus "uploads/", and its first file entry's name
        // must be the link.
        JsonObject notice = Work.store().find("notices", "title", title);
        assertEquals(department.getText().toString(), notice.get("department_sign").getAsString());
        assertTrue(notice.getAsJsonArray("pic").get(0).getAsString().startsWith(System.getProperty("app.base_url") + "uploads/"));
        assertEquals(link, notice.getAsJsonArray("file").get(0).getAsJsonObject().get("name").getAsString());

        // the company's announcement list shows it first
        OAAnnouncementListBean[] page = new OAAnnouncementListBean[1];
        new AnnouncementListRequest(new AnnouncementListRequest.Callback() {
            @Override
            public void onSuccess(OAAnnouncementListBean bean) {
                page[0] = bean;
            }

            @Override
            public void onError(String msg, int responseCode) {
                throw new AssertionError(msg);
            }
        }).loadAnnouncements("1", null);
        Backend.await(() -> page[0] != null);
        // The just-released announcement is expected as the first entry of company "1"'s list.
        OAAnnouncementDetailsBean first = page[0].data.get(0);
        assertEquals(title, first.title);
    }
}
