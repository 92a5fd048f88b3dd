/*
 * End-to-end tests of complaints filed from the workbench, driven through real activities under
 * Robolectric. Before each test, newCompany puts a fresh company into the store with a manager
 * (is_power 1) and a plain member, both using password 123456. addStaff registers a member in
 * repair_managers, and file creates a complaint through ComplainAndReportCreateBiz as whoever is
 * logged in. Screens are reached by clicking a workbench entry and then passing each started
 * intent to next, which builds the target activity. Results go back with receiveResult on the
 * intent peeked before next consumed it. Assertions read the screens and also store rows, which
 * the backend changes in place.
 */
package com.app.zsha.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.zuanshi.ComplainAndReportCustomerListActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerDetailActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportManagerListActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportServerCreateActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportServerDetailActivity;
import com.app.zsha.activity.zuanshi.ComplainAndReportServerListActivity;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.app.zsha.biz.zuanshi.ComplainAndReportCreateBiz;
import com.app.zsha.common.SpUtils;
import com.app.zsha.oa.activity.OATaskReleaseNewActivity;
import com.app.zsha.oa.activity.SelectOAMembersActivity;
import com.app.zsha.pageradapter.UpTabLayoutPageAdapter;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.widget.release_moment.AlbumSelectManager;
import com.app.zsha.widget.release_moment.LocalAlbumActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/**
 * The complaints from the workbench: each test works in a company of its own (a manager with
 * is_power and a plain member), made in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * The backend's store, shared with every other test. Each test keeps to its own company, so
     * counts of rows and list items stay exact.
     */
    private final Store store = Backend.server.store();
    private String companyId;
    private String managerId;
    private String memberId;

    @Before
    public void newCompany() {
        // nanoTime makes each test's company id unique within the store, and with it the two
        // member ids built from it.
        companyId = "c" + System.nanoTime();
        managerId = companyId + "m";
        memberId = companyId + "s";
        addMember(managerId, "经理" + companyId, 1);
        addMember(memberId, "员工" + companyId, 0);
    }

    private void addMember(String id, String name, int isPower) {
        JsonObject member = new JsonObject();
        member.addProperty("member_id", id);
        // member_name equals the id, and the id is what Backend.login receives as the login name
        // in these tests.
        member.addProperty("member_name", id);
        member.addProperty("password", "123456");
        member.addProperty("name", name);
        member.addProperty("nickname", name);
        member.addProperty("mobile", "13900000000");
        member.addProperty("company_id", companyId);
        member.addProperty("company_name", "物业" + companyId);
        member.addProperty("is_power", isPower);
        store.insert("members", member);
    }

    private void addStaff(String id) {
        JsonObject staff = new JsonObject();
        staff.addProperty("company_id", companyId);
        staff.addProperty("member_id", id);
        // Copies the name from the members row, so the member must have been added first.
        staff.addProperty("name", Store.text(store.find("members", "member_id", id), "name"));
        store.insert("repair_managers", staff);
    }

    /** Files a complaint through the app's request, as the member logged in; returns its row. */
    private JsonObject file(String content) {
        final boolean[] done = {false};
        // Files type 1 with no pictures. A failure throws from the callback, so an unexpected
        // error stops the test instead of leaving the await to wait.
        new ComplainAndReportCreateBiz(new ComplainAndReportCreateBiz.CallBackListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg, int responseCode) {
                throw new AssertionError(msg);
            }
        }).addRepair(1, content, Collections.<String>emptyList());
        Backend.await(() -> done[0]);
        // Looked up by content, so every content must be unique; the companyId suffix in each call
        // provides that.
        return store.find("repairs", "content", content);
    }

    /** From the start: the workbench tab, then the entry. */
    private <T extends Activity> T openFromWorkbench(int entryId, Class<T> screen) {
        // A fresh MainActivity2 on each call, so the workbench reflects the current login; tab
        // index 4 holds the entries.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        main.findViewById(entryId).performClick();
        // The entry may start its screen only after a backend reply. The start is awaited and only
        // peeked, leaving next to consume it.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the started intent, fails if its class differs from screen, and builds the
        // screen from that intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A holder exists only once the adapter has data and the row has been bound, hence the
        // wait.
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // -1 stands for no adapter set yet, distinct from an empty list's 0, so an await for 0
        // does not pass before loading.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Clicks the positive button of the latest AlertDialog; call it only after an action that
     * shows one.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void filesAComplaintWithAPhotoAndRefusesAnEmptyOne() throws Exception {
        Backend.login(managerId, "123456");
        ComplainAndReportServerListActivity list = openFromWorkbench(R.id.entry_complain, ComplainAndReportServerListActivity.class);
        // The manager's list of this new company starts empty, and the empty view shows once
        // loading is done.
        Backend.await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.createNewTv).performClick();
        // Peeked before next consumes it, so the create screen's result can later be delivered to
        // list with this same intent.
        Intent createIntent = shadowOf(list).peekNextStartedActivity();
        ComplainAndReportServerCreateActivity create = next(list, ComplainAndReportServerCreateActivity.class);

        // Submitting without content is refused with a toast, before any request is sent.
        create.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.selectTypeTv).performClick();
        // Choosing newsTv in the type dialog is what makes the stored type 2, checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.newsTv).performClick();
        row(create, R.id.picture_recycler_view, 0).findViewById(R.id.picture_iv).performClick();
        // The picture cell opens a popup whose local-photo choice starts LocalAlbumActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_local_phone).performClick();
        Intent album = shadowOf(create).getNextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Instead of running the album screen, the selection is put into AlbumSelectManager
        // directly and flagged as changed. An OK result is then delivered as the album would
        // deliver it.
        AlbumSelectManager.getInstance().getSelectedList().add(new AlbumSelectManager.SelectedPhoto(Uri.fromFile(photo).toString()));
        AlbumSelectManager.getInstance().setSelectionChanged(true);
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, null);
        // After the result is taken up, the picture adapter must hold 2 items, one of them the
        // selected photo.
        Backend.await(() -> count(create, R.id.picture_recycler_view) == 2);

        ((EditText) create.findViewById(R.id.contentEdt)).setText("电梯坏了" + companyId);
        create.findViewById(R.id.submitTv).performClick();
        Backend.await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject stored = store.find("repairs", "content", "电梯坏了" + companyId);
        assertEquals(2, stored.get("type").getAsInt());
        // The photo is uploaded with the complaint. Its stored URL starts with the base URL from
        // -Dapp.base_url followed by uploads/.
        assertTrue(stored.getAsJsonArray("pics").get(0).getAsString().startsWith(System.getProperty("app.base_url") + "uploads/"));

        // Delivering OK with the create intent makes the list reload: the title then counts 1
        // complaint, and the row shows the unhandled status.
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        Backend.await(() -> count(list, R.id.mRecyclerView) == 1);
        assertEquals("投诉报修(1)", text(list, R.id.titleTv));
        assertEquals("未处理", text(row(list, R.id.mRecyclerView, 0), R.id.statusTv));
    }

    @Test
    public void aMemberListsOnlyTheirOwnViewsOneAndAddsAMessage() {
        Backend.login(managerId, "123456");
        // The manager also files one, so the member's list holding exactly 1 row shows that other
        // members' complaints are left out.
        file("经理的" + companyId);
        Backend.login(memberId, "123456");
        JsonObject own = file("漏水" + companyId);

        ComplainAndReportServerListActivity list = openFromWorkbench(R.id.entry_complain, ComplainAndReportServerListActivity.class);
        // A plain member gets no create button.
        assertEquals(View.GONE, list.findViewById(R.id.createNewTv).getVisibility());
        Backend.await(() -> count(list, R.id.mRecyclerView) == 1);
        View item = row(list, R.id.mRecyclerView, 0);
        assertEquals("漏水" + companyId, text(item, R.id.titleTv));
        // The red line is selected while the complaint is still marked new in the store.
        assertTrue(item.findViewById(R.id.lineRedImg).isSelected());

        item.performClick();
        ComplainAndReportServerDetailActivity detail = next(list, ComplainAndReportServerDetailActivity.class);
        Backend.await(() -> text(detail, R.id.contentTv).equals("漏水" + companyId));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.emptyHineTv).getVisibility());
        // Opening the detail sets is_new to 0. own is the store's row object, so the change can be
        // read from it directly.
        assertEquals(0, own.get("is_new").getAsInt());

        EditText message = detail.findViewById(R.id.sendMsgTv);
        message.setText("请尽快处理");
        // The keyboard's send action posts the message. It comes back with the sender's name and a
        // colon in front.
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.await(() -> count(detail, R.id.mRecyclerView) == 1);
        assertEquals("员工" + companyId + ":请尽快处理", text(row(detail, R.id.mRecyclerView, 0), R.id.momentNameContentTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.momentLayout).getVisibility());
    }

    @Test
    public void staffSeeTheCompanysDashboard() {
        // The member becomes staff before logging in, so the dashboard opens with IS_KEFU true and
        // is_power false.
        addStaff(memberId);
        Backend.login(managerId, "123456");
        file("空调" + companyId);
        JsonObject rated = file("停车" + companyId);
        // Set on the returned row, which is the store's own object, so the backend treats this
        // complaint as handled with evaluation 1 without any request.
        rated.addProperty("status", 2);
        rated.addProperty("evaluation", 1);

        Backend.login(memberId, "123456");
        ComplainAndReportManagerActivity dashboard = openFromWorkbench(R.id.entry_complain_manage, ComplainAndReportManagerActivity.class);
        assertTrue(dashboard.getIntent().getBooleanExtra(IntentKeys.IS_KEFU, false));
        assertFalse(dashboard.getIntent().getBooleanExtra("is_power", true));
        // Opening the dashboard also saves is_car_control as 1 through SpUtils.
        assertEquals(1, SpUtils.get(dashboard, "is_car_control", 0));

        // One unhandled and one handled complaint. The staff list has the single staff member plus
        // a trailing add cell.
        Backend.await(() -> count(dashboard, R.id.mUnCheckRecyclerView) == 1 && count(dashboard, R.id.mCustomerRecyclerView) == 2);
        assertEquals("未处理件·1", text(dashboard, R.id.unCheckNumTv));
        assertEquals("已处理·1", text(dashboard, R.id.checkNumTv));
        assertEquals("空调" + companyId, text(row(dashboard, R.id.mUnCheckRecyclerView, 0), R.id.contentTv));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.pieChart).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.emptyChenkLayout).getVisibility());
        // The staff row shows the name with a status in brackets; the add cell after it carries
        // its own label.
        assertEquals("员工" + companyId + "(空闲)", text(row(dashboard, R.id.mCustomerRecyclerView, 0), R.id.nameStatusTv));
        assertEquals("继续添加", text(row(dashboard, R.id.mCustomerRecyclerView, 1), R.id.nameStatusTv));
    }

    private void addStaffFromTheDashboard(ComplainAndReportManagerActivity dashboard, String name, int listed) {
        // The add cell is the last row of the staff list, so it is clicked at count - 1.
        row(dashboard, R.id.mCustomerRecyclerView, count(dashboard, R.id.mCustomerRecyclerView) - 1).performClick();
        Intent pick = shadowOf(dashboard).peekNextStartedActivity();
        SelectOAMembersActivity select = next(dashboard, SelectOAMembersActivity.class);
        ListView members = select.findViewById(R.id.members_lv);
        // listed is the number of members the picker offers: 2 for the first addition and 1 for
        // the second, because a member already on staff is not offered again.
        Backend.await(() -> members.getAdapter().getCount() == listed);
        for (int i = 0; i < listed; i++) {
            // Checks only the row whose item equals name and unchecks all others, so the picker
            // returns that one member.
            members.setItemChecked(i, members.getAdapter().getItem(i).equals(name));
        }
        select.findViewById(R.id.right_tv).performClick();
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The picker's result raises a confirmation that names the member, and confirm accepts it.
        assertEquals("是否将" + name + " 添加为客服？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
    }

    private View deleteMark(ComplainAndReportManagerActivity dashboard, String memberId) {
        // Walks the rows from 0 until it finds the delete mark whose tag is that member's
        // ComplainAndReportCustomerBean; marks without a tag are passed over.
        for (int i = 0; ; i++) {
            View mark = row(dashboard, R.id.mCustomerRecyclerView, i).findViewById(R.id.delImgView);
            if (mark.getTag() != null && memberId.equals(((ComplainAndReportCustomerBean) mark.getTag()).memberId)) {
                return mark;
            }
        }
    }

    @Test
    public void theManagerAddsStaffAndDeletesOnlyAFreeOne() {
        Backend.login(managerId, "123456");
        ComplainAndReportManagerActivity dashboard = openFromWorkbench(R.id.entry_complain_manage, ComplainAndReportManagerActivity.class);
        // A count of 1 is only the add cell, since the new company has no staff yet.
        Backend.await(() -> count(dashboard, R.id.mCustomerRecyclerView) == 1);

        addStaffFromTheDashboard(dashboard, "员工" + companyId, 2);
        Backend.await(() -> count(dashboard, R.id.mCustomerRecyclerView) == 2);
        addStaffFromTheDashboard(dashboard, "经理" + companyId, 1);
        Backend.await(() -> count(dashboard, R.id.mCustomerRecyclerView) == 3);
        // Both picked members are now repair_managers rows of this company.
        List<JsonObject> staff = store.where("repair_managers", r -> Store.text(r, "company_id").equals(companyId));
        assertEquals(2, staff.size());

        // The member is set as the follower of an open complaint. Deleting that member is then
        // refused with a toast, while the idle manager can still be deleted after confirming.
        file("窗户" + companyId).addProperty("follow_member", memberId);
        // Reopened so that the staff list and its statuses are fetched after the complaint was
        // assigned.
        ComplainAndReportManagerActivity reopened = openFromWorkbench(R.id.entry_complain_manage, ComplainAndReportManagerActivity.class);
        Backend.await(() -> count(reopened, R.id.mCustomerRecyclerView) == 3);
        deleteMark(reopened, memberId).performClick();
        assertEquals("客服忙碌中，请等TA处理完后再删除", ShadowToast.getTextOfLatestToast());

        deleteMark(reopened, managerId).performClick();
        confirm();
        Backend.await(() -> count(reopened, R.id.mCustomerRecyclerView) == 2);
        staff = store.where("repair_managers", r -> Store.text(r, "company_id").equals(companyId));
        assertEquals(1, staff.size());
        assertEquals(memberId, Store.text(staff.get(0), "member_id"));
    }

    @Test
    public void theManagerListsByStatusAndOpensOne() {
        Backend.login(managerId, "123456");
        // One complaint handled with evaluation 2, and three unhandled.
        JsonObject bad = file("噪音" + companyId);
        bad.addProperty("status", 2);
        bad.addProperty("evaluation", 2);
        for (int i = 0; i < 3; i++) {
            file("灯" + i + companyId);
        }

        ComplainAndReportManagerActivity dashboard = openFromWorkbench(R.id.entry_complain_manage, ComplainAndReportManagerActivity.class);
        Backend.await(() -> dashboard.findViewById(R.id.lookAllCheckTv).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.lookAllCheckTv).performClick();
        ComplainAndReportManagerListActivity lists = next(dashboard, ComplainAndReportManagerListActivity.class);
        TabLayout tabs = lists.findViewById(R.id.mTabLayout);
        // The list screen opens on the handled tab, index 1. Each tab title carries its count
        // after a newline.
        assertEquals(1, tabs.getSelectedTabPosition());
        Backend.await(() -> tabs.getTabAt(0).getText().toString().equals("未处理\n 3"));
        assertEquals("已处理\n 1", tabs.getTabAt(1).getText().toString());
        // turned: the restored lists count as before
        ComplainAndReportManagerListActivity turned = Robolectric.buildActivity(ComplainAndReportManagerListActivity.class,
                lists.getIntent()).setup().recreate().get();
        Backend.await(() -> ((TabLayout) turned.findViewById(R.id.mTabLayout)).getTabAt(0).getText().toString().equals("未处理\n 3"));
        // The pages are taken from the first screen's adapter. The handled page's first row shows
        // the handled status with the rating for evaluation 2.
        UpTabLayoutPageAdapter pages = (UpTabLayoutPageAdapter) ((ViewPager) lists.findViewById(R.id.mViewPage)).getAdapter();
        View handled = row((RecyclerView) pages.getItem(1).getView().findViewById(R.id.mRecyclerView));
        assertEquals("已处理·差评", text(handled, R.id.statuTv));

        // Selecting tab 0 brings up the pending page, whose list must fill with the three
        // unhandled complaints.
        tabs.getTabAt(0).select();
        RecyclerView pending = pages.getItem(0).getView().findViewById(R.id.mRecyclerView);
        Backend.await(() -> pending.getAdapter().getItemCount() == 3);
        // The first pending row has its red line selected before it is opened.
        View first = row(pending);
        assertTrue(first.findViewById(R.id.lineRedImg).isSelected());
        first.performClick();
        Intent opened = shadowOf(lists).getNextStartedActivity();
        assertEquals(ComplainAndReportManagerDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened row is the last one filed, 灯2, so pending complaints are listed newest first.
        assertEquals(store.find("repairs", "content", "灯2" + companyId).get("id").getAsString(), opened.getStringExtra(IntentKeys.ID));
        // After opening, the first row's red line must clear once the list shows the change.
        Backend.await(() -> !row(pending).findViewById(R.id.lineRedImg).isSelected());
    }

    private static View row(RecyclerView list) {
        // Same wait as the other row helper, for a list reached through a page fragment instead of
        // by id in an activity.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The whole flow: filed by the manager, followed up, a task on it, handled and rated. */
    @Test
    public void theManagerHasAStaffMemberFollowItUpAndHandleItWithATaskThenTheFilerRatesIt() {
        // The member becomes staff first, so the follow-up picker can offer them at row 0.
        addStaff(memberId);
        Backend.login(managerId, "123456");
        JsonObject repair = file("水管" + companyId);

        ComplainAndReportManagerActivity dashboard = openFromWorkbench(R.id.entry_complain_manage, ComplainAndReportManagerActivity.class);
        // The only unhandled complaint of this company, so row 0 is the one just filed.
        row(dashboard, R.id.mUnCheckRecyclerView, 0).performClick();
        ComplainAndReportManagerDetailActivity detail = next(dashboard, ComplainAndReportManagerDetailActivity.class);
        Backend.await(() -> text(detail, R.id.contentTv).equals("水管" + companyId));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.followUpLayout).getVisibility());

        detail.findViewById(R.id.followUpLayout).performClick();
        // Peeked so the picker's result can be sent back to detail; customers finishes by itself
        // as soon as a row is clicked.
        Intent pick = shadowOf(detail).peekNextStartedActivity();
        ComplainAndReportCustomerListActivity customers = next(detail, ComplainAndReportCustomerListActivity.class);
        row(customers, R.id.mRecyclerView, 0).performClick();
        assertTrue(customers.isFinishing());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        // Confirming assigns the complaint: the store row gets follow_member and repairs_complete
        // 2, and the detail swaps the follow-up layout for the customer layout.
        confirm();

        Backend.await(() -> detail.findViewById(R.id.customerLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.followUpLayout).getVisibility());
        assertTrue(text(detail, R.id.serverNameTv).startsWith("员工" + companyId));
        assertEquals(memberId, Store.text(repair, "follow_member"));
        assertEquals(2, repair.get("repairs_complete").getAsInt());

        // sendTaskTv opens the task form prefilled with the complaint's content. Submitting then
        // needs a title and after that a person in charge, each refused with a toast until given.
        detail.findViewById(R.id.sendTaskTv).performClick();
        Intent taskIntent = shadowOf(detail).peekNextStartedActivity();
        OATaskReleaseNewActivity release = next(detail, OATaskReleaseNewActivity.class);
        assertEquals("水管" + companyId, text(release, R.id.task_content_et));
        release.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.task_title_et)).setText("修水管" + companyId);
        release.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
        release.findViewById(R.id.avatar_add_tv).performClick();
        pick = shadowOf(release).peekNextStartedActivity();
        SelectOAMembersActivity select = next(release, SelectOAMembersActivity.class);
        ListView members = select.findViewById(R.id.members_lv);
        Backend.await(() -> members.getAdapter().getCount() == 2);
        // The picker lists two members in no fixed order, so whichever row holds the staff
        // member's name is checked.
        members.setItemChecked(members.getAdapter().getItem(0).equals("员工" + companyId) ? 0 : 1, true);
        select.findViewById(R.id.right_tv).performClick();
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        release.findViewById(R.id.submit_tv).performClick();
        Backend.await(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        // The OK result tells detail that the task exists. It then shows progress with the
        // handler's name and hides the task button, and the task row in the store names the member
        // as charger_id.
        shadowOf(detail).receiveResult(taskIntent, Activity.RESULT_OK, null);
        Backend.await(() -> detail.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
        assertEquals("员工" + companyId, text(detail, R.id.handleTv));
        assertEquals(View.GONE, detail.findViewById(R.id.sendTaskTv).getVisibility());
        assertEquals(memberId, Store.text(store.byId("tasks", Store.text(repair, "task_id")), "charger_id"));

        // Tapping the progress tip confirms completion; the status text then shows the state that
        // waits for the filer's rating.
        detail.findViewById(R.id.progressStatusTipTv).performClick();
        Backend.await(() -> text(detail, R.id.tipStatusTv).equals("已确认完成处理，等待业主评价"));

        // Still logged in as the manager, who filed the complaint, so the filer's own list shows
        // it at row 0.
        ComplainAndReportServerListActivity list = openFromWorkbench(R.id.entry_complain, ComplainAndReportServerListActivity.class);
        row(list, R.id.mRecyclerView, 0).performClick();
        ComplainAndReportServerDetailActivity filed = next(list, ComplainAndReportServerDetailActivity.class);
        Backend.await(() -> filed.findViewById(R.id.commentLayout).getVisibility() == View.VISIBLE);
        // Rating good and confirming sets evaluation 1 and status 2 on the store row, and swaps
        // the rating choices for the rating details.
        filed.findViewById(R.id.commentGoodTv).performClick();
        confirm();
        Backend.await(() -> filed.findViewById(R.id.commentDetailLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, filed.findViewById(R.id.commentLayout).getVisibility());
        assertEquals(1, repair.get("evaluation").getAsInt());
        assertEquals(2, repair.get("status").getAsInt());
    }
}
