/*
 * Exercises the settled-in screens under Robolectric against the backend's stations table. A
 * company manager applies, views, edits, reapplies after a refusal and exits, while a building
 * manager reviews applications and settled companies. Each test seeds a station row with the
 * status it needs and opens the screens from the workbench through Screens. It then waits with
 * Backend.await for lists and forms to load and checks both the screen and the stored row. Company
 * 1's row is replaced or removed first, and the manage tests use nanoTime-tagged companies,
 * because the manage lists show every company's stations.
 */
package com.app.zsha.settledin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.Screens;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.activity.zuanshi.SelectSettledInActivity;
import com.app.zsha.activity.zuanshi.SettledInAuthenticationActivity;
import com.app.zsha.activity.zuanshi.SettledInManageActivity;
import com.app.zsha.activity.zuanshi.SettledInManageDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SettledInTest {

    /**
     * The name the select list and the authentication form show for company 1; company rows are
     * found by it.
     */
    private static final String COMPANY = "星河科技有限公司";

    /** A company's application as the stand-in keeps it (status 1 settled in, 2 refused, 3 under review). */
    private static JsonObject station(String companyId, String companyName, int status) {
        Store store = Backend.server.store();
        // Removing any earlier row first keeps one station per company, so a find by company_id
        // returns this one.
        store.remove("stations", s -> companyId.equals(Store.text(s, "company_id")));
        JsonObject row = new JsonObject();
        row.addProperty("company_id", companyId);
        row.addProperty("company_name", companyName);
        // These address parts are what the manage list joins into its application line, as
        // A-05F-03.
        row.addProperty("region", "A");
        row.addProperty("floor", "05F");
        row.addProperty("unit", "03");
        row.addProperty("unit_child", "00");
        row.addProperty("link_name", "张三");
        row.addProperty("link_mobile", "13800000001");
        row.add("image", new JsonArray());
        // Only a settled station gets an area; an application under review or refused has none.
        row.addProperty("area", status == 1 ? "120" : "");
        row.addProperty("status", status);
        return store.insert("stations", row);
    }

    private static SelectSettledInActivity openSelect() {
        MainActivity2 main = Screens.workbench("13800000001");
        return Screens.open(main, main.findViewById(R.id.entry_settled_in), SelectSettledInActivity.class);
    }

    private static View companyRow(SelectSettledInActivity select, String badge) {
        RecyclerView companies = select.findViewById(R.id.company_recycler_view);
        // Screens.row gives null until the company's row is bound, and the wait also covers the
        // badge changing after the list reloads.
        Backend.await(() -> Screens.row(companies, COMPANY) != null && Screens.shows(Screens.row(companies, COMPANY), badge));
        return Screens.row(companies, COMPANY);
    }

    private static SettledInAuthenticationActivity openAuthentication(SelectSettledInActivity select, String badge) {
        return Screens.open(select, companyRow(select, badge), SettledInAuthenticationActivity.class);
    }

    private static void pick(Activity activity, int viewId, int index) {
        activity.findViewById(viewId).performClick();
        // The click opens a list dialog, and index picks an item by its position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    private static void confirm() {
        // Clicks the newest dialog's positive button directly, with no looper idle afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JsonObject saved(String companyId) {
        // Returns null when the company has no station, which the exit test relies on.
        return Backend.server.store().find("stations", "company_id", companyId);
    }

    @Test
    public void choosesTheCompanyAndAppliesRefusingAMissingFloor() {
        // Removes company 1's station so the select list shows it as not settled in.
        Backend.server.store().remove("stations", s -> "1".equals(Store.text(s, "company_id")));
        SelectSettledInActivity select = openSelect();
        SettledInAuthenticationActivity auth = openAuthentication(select, "未入驻");
        // With no application, the status panel stays hidden and the blank form shows.
        Backend.await(() -> auth.findViewById(R.id.checkStatusLayout).getVisibility() == View.GONE);
        assertEquals(COMPANY, Screens.text(auth, R.id.companyNameTv));

        pick(auth, R.id.regionNameTv, 1);
        pick(auth, R.id.unitNumTv, 2);
        type(auth, R.id.contactsNameTv, "张三");
        type(auth, R.id.contactsMobileTv, "13800000001");
        // Everything but the floor is filled, so the submit is refused with the floor toast and
        // the screen stays open.
        auth.findViewById(R.id.submitTv).performClick();
        assertEquals("请选择所在楼层", ShadowToast.getTextOfLatestToast());
        // Floor item 4 is stored as 05F; the refusal test picks item 6 and gets 07F.
        pick(auth, R.id.floorNameTv, 4);
        auth.findViewById(R.id.submitTv).performClick();
        Backend.await(auth::isFinishing);
        assertEquals("入驻认证已提交", ShadowToast.getTextOfLatestToast());

        // Back on the select list, the company row now shows the under-review badge.
        companyRow(select, "认证中");
        JsonObject row = saved("1");
        // Region item 1 is stored as B and unit item 2 as 03, while unit_child keeps its 00.
        assertEquals("B-05F-03-00", Store.text(row, "region") + "-" + Store.text(row, "floor") + "-"
                + Store.text(row, "unit") + "-" + Store.text(row, "unit_child"));
    }

    @Test
    public void aMemberWhoManagesNoCompanyIsToldSo() {
        // This member manages no company, so the select screen shows only its empty view.
        MainActivity2 main = Screens.workbench("13800000002");
        SelectSettledInActivity select = Screens.open(main, main.findViewById(R.id.entry_settled_in), SelectSettledInActivity.class);
        Backend.await(() -> select.findViewById(R.id.select_settled_empty_view).getVisibility() == View.VISIBLE);
        assertTrue(Screens.text(select, R.id.empty_text).startsWith("您当前暂无公司或您非公司的超级管理员"));
    }

    @Test
    public void viewsTheSettledInfoReadOnlyThenEditsIt() {
        // A settled station with area 120, so the success panel shows.
        station("1", COMPANY, 1);
        SettledInAuthenticationActivity auth = openAuthentication(openSelect(), "已入驻");
        Backend.await(() -> auth.findViewById(R.id.successCheckLayout).getVisibility() == View.VISIBLE);

        // lookCheckTv fills the form from the stored row; waiting for the floor text confirms the
        // load.
        auth.findViewById(R.id.lookCheckTv).performClick();
        Backend.await(() -> "05F".equals(Screens.text(auth, R.id.floorNameTv)));
        assertEquals("120", Screens.text(auth, R.id.areaTv));
        // In view mode the inputs are disabled and the pickers have no click listeners at all.
        assertFalse(auth.findViewById(R.id.contactsNameTv).isEnabled());
        assertFalse(auth.findViewById(R.id.regionNameTv).hasOnClickListeners());

        // editLayout switches the same form into editing.
        auth.findViewById(R.id.editLayout).performClick();
        assertTrue(auth.findViewById(R.id.contactsNameTv).isEnabled());
        // contactsNameTv2 is saved as alternate_contact, and a resubmission has its own toast.
        type(auth, R.id.contactsNameTv2, "李四");
        auth.findViewById(R.id.submitTv).performClick();
        Backend.await(auth::isFinishing);
        assertEquals("入驻认证已重新提交", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", Store.text(saved("1"), "alternate_contact"));
    }

    @Test
    public void reappliesAfterARefusal() {
        station("1", COMPANY, 2);
        SelectSettledInActivity select = openSelect();
        SettledInAuthenticationActivity auth = openAuthentication(select, "已拒绝");
        // A refused station shows fileCheckLayout; recheckEditTv2 reopens the form filled from the
        // stored row, with the status panel hidden.
        Backend.await(() -> auth.findViewById(R.id.fileCheckLayout).getVisibility() == View.VISIBLE);

        auth.findViewById(R.id.recheckEditTv2).performClick();
        Backend.await(() -> "张三".equals(Screens.text(auth, R.id.contactsNameTv)));
        assertEquals(View.GONE, auth.findViewById(R.id.checkStatusLayout).getVisibility());
        // Picking floor item 6 replaces the stored 05F with 07F, and the company goes back under
        // review.
        pick(auth, R.id.floorNameTv, 6);
        auth.findViewById(R.id.submitTv).performClick();
        Backend.await(auth::isFinishing);
        assertEquals("入驻认证已提交", ShadowToast.getTextOfLatestToast());

        companyRow(select, "认证中");
        assertEquals("07F", Store.text(saved("1"), "floor"));
    }

    @Test
    public void exitsTheBuilding() {
        station("1", COMPANY, 1);
        SelectSettledInActivity select = openSelect();
        SettledInAuthenticationActivity auth = openAuthentication(select, "已入驻");
        Backend.await(() -> auth.findViewById(R.id.successCheckLayout).getVisibility() == View.VISIBLE);

        // Exiting asks for confirmation first, and the positive answer deletes the station.
        auth.findViewById(R.id.exitTv).performClick();
        assertEquals("确认退出本大楼？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Backend.await(auth::isFinishing);
        // The row returns to not settled in, and the store no longer has a station for company 1.
        companyRow(select, "未入驻");
        assertNull(saved("1"));
    }

    private static SettledInManageActivity openManage() {
        MainActivity2 main = Screens.workbench("13800000001");
        return Screens.open(main, main.findViewById(R.id.entry_settled_in_manage), SettledInManageActivity.class);
    }

    /** The list of the tab (0 applications, 1 settled in). */
    private static RecyclerView tab(SettledInManageActivity manage, int index) {
        // Tabs are found by their fragments' order in the fragment manager, 0 for applications and
        // 1 for settled; both must already be attached, or get(index) throws.
        Fragment fragment = manage.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    private static int count(int status) {
        // Counts the stations of every company with that status, because the tab labels count the
        // whole table and the tagged rows of earlier tests stay in it.
        return Backend.server.store().where("stations", s -> s.get("status").getAsInt() == status).size();
    }

    @Test
    public void listsApplicationsAndSettledCompaniesWithTheirCounts() {
        // The nanoTime tag gives these company ids and names a value no earlier row shares.
        String tag = String.valueOf(System.nanoTime());
        station("w" + tag, "恒信贸易" + tag, 3);
        station("o" + tag, "蓝海广告" + tag, 1);
        SettledInManageActivity manage = openManage();
        RecyclerView applied = tab(manage, 0);
        Backend.await(() -> Screens.row(applied, "恒信贸易" + tag) != null && Screens.row(tab(manage, 1), "蓝海广告" + tag) != null);
        // The application row joins region, floor and unit as station() seeded them.
        assertTrue(Screens.shows(Screens.row(applied, "恒信贸易" + tag), "申请信息: A-05F-03"));
        TabLayout tabs = manage.findViewById(R.id.tabLayout);
        // Each tab label is the tab's name, a line break and the stored count for its status: 3
        // for applications, 1 for settled.
        assertEquals("已申请\n" + count(3), tabs.getTabAt(0).getText().toString());
        assertEquals("已认证\n" + count(1), tabs.getTabAt(1).getText().toString());

        EditText search = manage.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.searchContentedt);
        search.setText("蓝海广告" + tag);
        // IME_ACTION_SEARCH on the settled tab's search box filters that tab down to the one
        // matching company.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> tab(manage, 1).getAdapter().getItemCount() == 1);

        // turned: the restored tabs list as before
        SettledInManageActivity turned = Robolectric.buildActivity(SettledInManageActivity.class, manage.getIntent()).setup().recreate().get();
        Backend.await(() -> Screens.row(tab(turned, 0), "恒信贸易" + tag) != null);
    }

    @Test
    public void approvesAnApplicationWithAnAreaRefusingAMissingOne() {
        String name = "恒信贸易" + System.nanoTime();
        JsonObject row = station("a" + name, name, 3);
        SettledInManageActivity manage = openManage();
        Backend.await(() -> Screens.row(tab(manage, 0), name) != null);
        SettledInManageDetailActivity detail = Screens.open(manage, Screens.row(tab(manage, 0), name),
                SettledInManageDetailActivity.class);
        Backend.await(() -> name.equals(Screens.text(detail, R.id.companyNameTv)));
        // An application under review offers approval, which requires an area.
        assertEquals("同意此入驻", Screens.text(detail, R.id.agreeTv));

        detail.findViewById(R.id.agreeTv).performClick();
        assertEquals("请输入入驻面积", ShadowToast.getTextOfLatestToast());
        // With area 150 typed, the approval succeeds and the stored row takes the area.
        type(detail, R.id.areaTv, "150");
        detail.findViewById(R.id.agreeTv).performClick();
        Backend.await(detail::isFinishing);
        assertEquals("入驻审核成功", ShadowToast.getTextOfLatestToast());
        // row is the object station() got back from the store; this check relies on it showing the
        // server's update.
        assertEquals("150", Store.text(row, "area"));

        // The detail's result goes back to the manage screen with no data; the list reloads and
        // the company moves from the applications tab to the settled tab.
        shadowOf(manage).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Backend.await(() -> Screens.row(tab(manage, 1), name) != null && Screens.row(tab(manage, 0), name) == null);
    }

    @Test
    public void editsASettledCompany() {
        String name = "蓝海广告" + System.nanoTime();
        JsonObject row = station("e" + name, name, 1);
        SettledInManageActivity manage = openManage();
        Backend.await(() -> Screens.row(tab(manage, 1), name) != null);
        // Opened from changeInfoTv in a settled row, the same detail screen is in edit mode and
        // has its own title.
        SettledInManageDetailActivity detail = Screens.open(manage,
                Screens.row(tab(manage, 1), name).findViewById(R.id.changeInfoTv), SettledInManageDetailActivity.class);
        Backend.await(() -> name.equals(Screens.text(detail, R.id.companyNameTv)));
        assertEquals("修改信息", Screens.text(detail, R.id.titleTv));

        type(detail, R.id.contactsMobileTv, "13900000009");
        detail.findViewById(R.id.submitTv).performClick();
        Backend.await(detail::isFinishing);
        assertEquals("入驻信息编辑成功", ShadowToast.getTextOfLatestToast());
        // The edit updates link_mobile in the stored row and returns RESULT_OK to the manage
        // screen.
        assertEquals("13900000009", Store.text(row, "link_mobile"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
