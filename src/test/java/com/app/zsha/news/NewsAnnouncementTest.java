/*
 * Drives the news and announcement screens end to end under Robolectric. Each test logs in as one
 * of two accounts, opens the list from the workbench's news entry, and moves on to the create,
 * detail or image pager screens by clicking their views. It then checks both what the screens show
 * and the records the server keeps under "news". The helpers publish items directly through
 * PublishNewsRequest as the first account, so the list tests start from known rows without using
 * the create screen. Titles carry a System.nanoTime() suffix, so lookups by title or row match
 * only what the running test wrote, even when earlier runs left records behind.
 */
package com.app.zsha.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.Screens;
import com.app.zsha.activity.ImagePagerActivity;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.zuanshi.NewsAnnouncementCreateActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementDetailActivity;
import com.app.zsha.activity.zuanshi.NewsAnnouncementListActivity;
import com.app.zsha.biz.zuanshi.PublishNewsRequest;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.widget.release_moment.AlbumSelectManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsAnnouncementTest {

    /**
     * The list is opened by clicking the workbench entry, not started directly. Callers keep the
     * returned activity because later screens are opened from it, and its recycler is checked
     * again after those screens finish.
     */
    private static NewsAnnouncementListActivity openList(String memberName) {
        MainActivity2 main = Screens.workbench(memberName);
        return Screens.open(main, main.findViewById(R.id.entry_news), NewsAnnouncementListActivity.class);
    }

    /** Publishes through the app's own request, as member 1. */
    private static void publish(String title, List<String> pics, List<OAAnnexBean> files) {
        // Always publishes as the first account, whichever account the calling test uses
        // afterwards.
        Backend.login("13800000001", "123456");
        // A one-element array lets the anonymous callback set the flag, since a local captured by
        // an inner class must be effectively final.
        final boolean[] done = {false};
        new PublishNewsRequest(new PublishNewsRequest.PublishNewsCallback() {
            @Override
            public void onPublished() {
                done[0] = true;
            }

            @Override
            public void onError(String errorMsg, int code) {
                // Any error from the publish request is raised as an AssertionError that carries
                // the server's message.
                throw new AssertionError(errorMsg);
            }
        }).publishNews(1, title, "内容" + title, "星河物业", pics, files);
        // The request answers asynchronously, so the helper returns only after onPublished has set
        // the flag, and callers can expect the item to exist on the server.
        Backend.await(() -> done[0]);
    }

    /** A file kept by the stand-in; its URL. */
    private static String stored(String name, byte[] bytes) {
        // The URL is built from app.base_url, the uploads path and the name that saveFile returns,
        // which is not assumed to equal the name passed in.
        return System.getProperty("app.base_url") + "uploads/" + Backend.server.store().saveFile(name, bytes);
    }

    private static void confirm() {
        // Clicks the positive button of whichever alert dialog opened last, so it must be called
        // right after the click that shows the prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void publishesANewsItemWithAnAttachmentAndTheListShowsIt() throws Exception {
        NewsAnnouncementListActivity list = openList("13800000001");
        NewsAnnouncementCreateActivity create = Screens.open(list, list.findViewById(R.id.createNewsTv),
                NewsAnnouncementCreateActivity.class);
        // The create form opens with the member's company name filled in, and the saved record is
        // later expected to store that same name as nickname.
        assertEquals("星河科技有限公司", Screens.text(create, R.id.companyNameEdt));

        File file = new File(create.getCacheDir(), "plan.txt");
        // "floor plan" is 10 bytes in UTF-8, which is where the size "10" expected at the end of
        // the test comes from.
        Files.write(file.toPath(), "floor plan".getBytes(StandardCharsets.UTF_8));
        create.findViewById(R.id.annex_add_tv).performClick();
        // Clicking the add-attachment view must start an ACTION_GET_CONTENT picker. The test
        // answers that intent with the file's URI, as if the user had chosen it.
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ListView annexes = create.findViewById(R.id.annex_list_view);
        // The attachment is added asynchronously, so the test waits until the list holds exactly
        // one entry before going on.
        Backend.await(() -> annexes.getAdapter().getCount() == 1);

        RecyclerView pictures = create.findViewById(R.id.picture_recycler_view);
        // Screens.layout runs first so the recycler has child views to click. Child 0 opens a
        // popup whose local-photo entry starts the album screen.
        Screens.layout(pictures).getChildAt(0).findViewById(R.id.picture_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_local_phone).performClick();
        Intent album = shadowOf(create).getNextStartedActivity();
        File photo = new File(create.getCacheDir(), "lobby.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The album result is delivered with a null intent, so the chosen photo is handed over
        // only through AlbumSelectManager. Its selected list and changed flag must be set before
        // receiveResult is called.
        AlbumSelectManager.getInstance().getSelectedList().add(new AlbumSelectManager.SelectedPhoto(Uri.fromFile(photo).toString()));
        AlbumSelectManager.getInstance().setSelectionChanged(true);
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, null);
        // Two items after adding one photo, while the saved record holds one picture, means the
        // grid shows one item beyond the pictures.
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);

        create.findViewById(R.id.typeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.newsTv).performClick();
        assertEquals("物业新闻", Screens.text(create, R.id.typeTv));
        String title = "物业新闻" + System.nanoTime();
        ((EditText) create.findViewById(R.id.contentEdt)).setText("大堂改造完成");
        // Submitting with content but no title must stop at a toast asking for the title and must
        // not publish.
        create.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.titleEdt)).setText(title);
        create.findViewById(R.id.submitTv).performClick();
        // With the title set, the second submit publishes and the create screen finishes itself.
        Backend.await(create::isFinishing);

        RecyclerView rows = list.findViewById(R.id.recycler);
        // The new row is awaited rather than asserted at once, because the list may still be
        // reloading after the create screen closed.
        Backend.await(() -> Screens.row(rows, title) != null);
        assertNotNull(Screens.row(rows, "物业新闻"));
        // The stored record shows what the form sent: the prefilled company name as nickname, one
        // picture, and the attachment with its file name and byte count.
        JsonObject saved = Backend.server.store().find("news", "title", title);
        assertEquals("星河科技有限公司", saved.get("nickname").getAsString());
        assertEquals(1, saved.getAsJsonArray("pics").size());
        JsonObject annex = saved.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("plan.txt", annex.get("name").getAsString());
        assertEquals("10", annex.get("size").getAsString());
    }

    @Test
    public void listsWithoutPublishingRightsAndSearchesByKeyword() {
        String tag = String.valueOf(System.nanoTime());
        publish("电梯维护" + tag, null, null);
        publish("消防演练" + tag, null, null);
        // The second account did not publish these items. It sees both rows, but its create entry
        // is GONE, so that entry is neither shown nor given layout space.
        NewsAnnouncementListActivity list = openList("13800000002");
        assertEquals(View.GONE, list.findViewById(R.id.createNewsTv).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recycler);
        Backend.await(() -> Screens.row(rows, "电梯维护" + tag) != null && Screens.row(rows, "消防演练" + tag) != null);

        EditText search = list.findViewById(R.id.searchContentedt);
        search.setText("消防演练" + tag);
        // The search is started through the keyboard's search action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends when the other title has left the list; after that exactly one row must
        // remain.
        Backend.await(() -> Screens.row(rows, "电梯维护" + tag) == null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(Screens.row(rows, "消防演练" + tag));

        // another's news: the stand-in refuses, the list shows why
        Screens.row(rows, "消防演练" + tag).performLongClick();
        // The second account confirms deleting an item the first account published. The refusal
        // message must arrive as a toast, and the record must still be on the server.
        confirm();
        Backend.await(() -> "无权删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Backend.server.store().find("news", "title", "消防演练" + tag));
    }

    @Test
    public void readsOneWithItsPicturesAndDownloadsItsAttachment() throws Exception {
        String title = "停水通知" + System.nanoTime();
        // The pictures and the attachment are stored on the server first and then published by
        // URL, as the app would send them.
        List<String> pics = Arrays.asList(stored("a.png", new byte[]{1}), stored("b.png", new byte[]{2}));
        OAAnnexBean annex = new OAAnnexBean();
        annex.name = "notice" + System.nanoTime() + ".txt";
        annex.url = stored(annex.name, "停水时间表".getBytes(StandardCharsets.UTF_8));
        // "停水时间表" is five characters of three UTF-8 bytes each, which matches the declared size of
        // 15.
        annex.size = "15";
        publish(title, pics, Collections.singletonList(annex));

        NewsAnnouncementListActivity list = openList("13800000002");
        RecyclerView rows = list.findViewById(R.id.recycler);
        Backend.await(() -> Screens.row(rows, title) != null);
        NewsAnnouncementDetailActivity detail = Screens.open(list, Screens.row(rows, title),
                NewsAnnouncementDetailActivity.class);
        // The viewer is the second account, not the publisher, and gets no delete action in the
        // header.
        assertEquals(View.GONE, detail.findViewById(R.id.headerRightTv).getVisibility());
        // The detail loads asynchronously, so the title is awaited before the other fields are
        // asserted.
        Backend.await(() -> title.equals(Screens.text(detail, R.id.contentTitleTv)));
        assertEquals("内容" + title, Screens.text(detail, R.id.contentTv));
        // publish sends type 1, and this is the type label the detail shows for it.
        assertEquals("类型：物业公告", Screens.text(detail, R.id.typeNameTv));
        // The company line shows the company name passed to publish, not the nickname of the
        // member.
        assertEquals("星河物业", Screens.text(detail, R.id.companyNameTv));

        RecyclerView pictures = detail.findViewById(R.id.picRecyclerView);
        // Clicking child 1, the second of the two pictures, opens the pager at index 1. Its
        // indicator counts from one, so 1 + 1 = 2 of 2 shows as "2/2".
        ImagePagerActivity pager = Screens.open(detail, Screens.layout(pictures).getChildAt(1), ImagePagerActivity.class);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.image_pager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.image_pager)).getCurrentItem());
        assertEquals("2/2", Screens.text(pager, R.id.image_indicator_tv));

        ListView annexes = detail.findViewById(R.id.report_list_annex);
        assertEquals(1, annexes.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds the view for position 0 on the
        // spot.
        annexes.performItemClick(annexes.getAdapter().getView(0, null, annexes), 0, 0);
        Backend.await(() -> ShadowToast.getTextOfLatestToast().startsWith("附件已保存："));
        // The toast carries the saved file's path after a fixed prefix. The test strips the prefix
        // and compares the file's bytes with the bytes that were uploaded.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("附件已保存：".length()));
        assertArrayEquals("停水时间表".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void deletesFromTheListAndFromTheDetail() {
        // Both titles share one tag, so the final query can find any record of this test by the
        // tag alone.
        String tag = String.valueOf(System.nanoTime());
        publish("旧公告" + tag, null, null);
        publish("过期新闻" + tag, null, null);
        NewsAnnouncementListActivity list = openList("13800000001");
        RecyclerView rows = list.findViewById(R.id.recycler);
        Backend.await(() -> Screens.row(rows, "过期新闻" + tag) != null);

        Screens.row(rows, "旧公告" + tag).performLongClick();
        // Here the first account is the publisher, so a long-click asks for confirmation with this
        // message and the delete is allowed.
        assertEquals("确定删除？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Backend.await(() -> Screens.row(rows, "旧公告" + tag) == null);
        // The row leaves the list, and the record is gone from the server as well.
        assertNull(Backend.server.store().find("news", "title", "旧公告" + tag));

        NewsAnnouncementDetailActivity detail = Screens.open(list, Screens.row(rows, "过期新闻" + tag),
                NewsAnnouncementDetailActivity.class);
        detail.findViewById(R.id.headerRightTv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The detail's header action asks with its own wording, which is different from the list's
        // prompt.
        assertEquals("是否确定删除？", shadowOf(dialog).getMessage().toString());
        confirm();
        // After the delete is confirmed, the detail finishes itself and the list drops the row.
        Backend.await(detail::isFinishing);
        Backend.await(() -> Screens.row(rows, "过期新闻" + tag) == null);
        // No news record containing the tag remains, which covers both items.
        assertTrue(Backend.server.store().where("news", r -> r.toString().contains(tag)).isEmpty());
    }
}
