/*
 * Drives the property manager's parking screens from the workbench entry as ADMIN: the overview
 * totals and company list, adding places for a company found by search, editing and deleting
 * places, changing the total, searching by plate, and handling place applications. Each test seeds
 * car_places, plates and car_applies rows through Steps, sets the free count with leaveFree, then
 * checks the screens' text and dialogs against the store. The asserts tie the numbers together:
 * the total shown is the occupied count plus the free count, and an application's status goes from
 * 0 (waiting) to 1 (approved) or 2 (rejected).
 */
package com.app.zsha.parking;

import static com.app.zsha.parking.Steps.confirm;
import static com.app.zsha.parking.Steps.dialogMessage;
import static com.app.zsha.parking.Steps.find;
import static com.app.zsha.parking.Steps.leaveFree;
import static com.app.zsha.parking.Steps.list;
import static com.app.zsha.parking.Steps.newCode;
import static com.app.zsha.parking.Steps.next;
import static com.app.zsha.parking.Steps.open;
import static com.app.zsha.parking.Steps.place;
import static com.app.zsha.parking.Steps.placesOf;
import static com.app.zsha.parking.Steps.plate;
import static com.app.zsha.parking.Steps.returnTo;
import static com.app.zsha.parking.Steps.row;
import static com.app.zsha.parking.Steps.store;
import static com.app.zsha.parking.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.zuanshi.OAParkingAddActivity;
import com.app.zsha.activity.zuanshi.OAParkingCompanyActivity;
import com.app.zsha.activity.zuanshi.OAParkingCompanySearchActivity;
import com.app.zsha.activity.zuanshi.OAParkingManageActivity;
import com.app.zsha.activity.zuanshi.OAParkingMessageActivity;
import com.app.zsha.activity.zuanshi.OAParkingNumberEditActivity;
import com.app.zsha.activity.zuanshi.OAParkingSearchActivity;
import com.app.zsha.oa.widget.time.OATimePickerDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The property manager's parking screens, from the workbench entry (王五, with the right).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingManageTest {

    /**
     * The member with the manager's right; ParkingImportTest logs in with it too.
     */
    static final String ADMIN = "13800000003";

    private static OAParkingManageActivity manage() {
        OAParkingManageActivity manage = open(ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        // The company list is awaited so that callers can read row 0 straight away.
        Backend.await(() -> list(manage, R.id.rv).getAdapter().getItemCount() > 0);
        return manage;
    }

    private static int count(Activity activity) {
        return list(activity, R.id.rv).getAdapter().getItemCount();
    }

    private static void submit(Activity activity) {
        activity.findViewById(R.id.tvSubmit).performClick();
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    @Test
    public void overviewShowsTheTotalsTheWaitingApplicationsAndEachCompanysPlaces() {
        String code = newCode();
        // Two places for company 5, one with an expiry and one without, with a plate on the first;
        // the waiting count is read after the seeded application, so it includes it.
        JsonObject first = place("5", code, Steps.day(2030, 12, 31), "2", "13900000005");
        place("5", code + "b", null, "2", "");
        plate(first, "粤B" + code, "13700000005");
        JsonObject apply = new JsonObject();
        apply.addProperty("company_id", "5");
        apply.addProperty("status", "0");
        store().insert("car_applies", apply);
        leaveFree(7);
        int waiting = store().where("car_applies", a -> Store.text(a, "status").equals("0")).size();

        OAParkingManageActivity manage = manage();
        // The total is every car_places row plus the 7 free places; for example, 40 rows show 47.
        assertEquals(String.valueOf(store().table("car_places").size() + 7), text(manage, R.id.tvNum));
        assertEquals("7", text(manage, R.id.tvFreeNum));
        assertEquals(String.valueOf(waiting), text(manage, R.id.tvMsg));
        View row = row(list(manage, R.id.rv), 0);
        assertEquals("远航物流有限公司", text(row, R.id.tvName));
        // placesOf counts the company's places in the store, so places that other tests left for
        // company 5 keep the check true.
        assertEquals("车位：" + placesOf("5"), text(row, R.id.tvNum));
        assertEquals("联系电话：13900000005", text(row, R.id.tvPhone));
        RecyclerView places = (RecyclerView) row.findViewById(R.id.rvNum);
        // The two new places are the last two items of the inner list, in the order they were
        // inserted.
        int last = places.getAdapter().getItemCount() - 1;
        assertEquals("车位编号：" + code + "，2030年12月31日到期", text(row(places, last - 1), R.id.tvNumInner));
        assertEquals("车位编号：" + code + "b，无到期限制", text(row(places, last), R.id.tvNumInner));
        assertEquals("粤B" + code, text(row((RecyclerView) row.findViewById(R.id.rvItem), 0), R.id.itvNum));

        // a member without the right is refused the manager's actions
        OAParkingManageActivity other = open("13800000002", R.id.entry_parking_manage, OAParkingManageActivity.class);
        other.findViewById(R.id.addTab).performClick();
        assertEquals("您的权限不足", ShadowToast.getTextOfLatestToast());
        // No started screen shows the tap was refused.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void addsPlacesForACompanyFoundBySearchAfterRefusingWhatIsMissing() {
        // Counted before the add, so only this test's two places change it.
        int before = placesOf("3");
        OAParkingManageActivity manage = open(ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        manage.findViewById(R.id.addTab).performClick();
        OAParkingAddActivity add = next(manage, OAParkingAddActivity.class);
        submit(add);
        // Each submit here is refused for the first thing missing, in order: company, a valid
        // phone, a place code.
        assertEquals("请选择公司", dialogMessage());

        add.findViewById(R.id.rl1).performClick();
        OAParkingCompanyActivity companies = next(add, OAParkingCompanyActivity.class);
        Backend.await(() -> count(companies) > 0);
        companies.findViewById(R.id.tvSearch).performClick();
        OAParkingCompanySearchActivity search = next(companies, OAParkingCompanySearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.new_search);
        keyword.setText("蓝海");
        // The search runs from the keyboard's search action.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> count(search) == 1);
        row(list(search, R.id.rv), 0).performClick();
        // Each returnTo passes the choice back one screen: from search to the company list, then
        // from the company list to the add screen.
        returnTo(companies, search);
        returnTo(add, companies);
        assertEquals("蓝海贸易有限公司", text(add, R.id.tv));

        ((EditText) add.findViewById(R.id.et)).setText("139");
        submit(add);
        assertEquals("请输入正确的联系电话", dialogMessage());
        ((EditText) add.findViewById(R.id.et)).setText("13900000003");
        submit(add);
        assertEquals("尚未填写车位编号，请填写！", dialogMessage());

        String first = newCode();
        String second = newCode();
        type(row(list(add, R.id.rv), 0), R.id.etNum, first);
        // llAdd appends a second row to fill in.
        add.findViewById(R.id.llAdd).performClick();
        type(row(list(add, R.id.rv), 1), R.id.etNum, second);
        row(list(add, R.id.rv), 0).findViewById(R.id.rl).performClick();
        // Idling lets the date picker fragment show before its dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((OATimePickerDialog) add.getSupportFragmentManager().getFragments().get(0)).getDialog();
        // updateDate takes a zero-based month, so 11 picks the twelfth month, which matches the
        // stored Steps.day value checked below.
        picker.updateDate(2030, 11, 31);
        Steps.press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2030年12月31日", text(row(list(add, R.id.rv), 0), R.id.tv));

        // One free place for two new ones: once the warning that a row has no deadline is
        // confirmed, the save is refused for lack of free places.
        leaveFree(1);
        submit(add);
        assertTrue(dialogMessage().startsWith("您尚未设置截止日期"));
        confirm();
        Backend.await(() -> "当前空闲车位数不足，无法编辑".equals(ShadowToast.getTextOfLatestToast()));
        // Five free places let both new places fit.
        leaveFree(5);
        submit(add);
        confirm();
        Backend.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // before + 2 shows that both rows were saved, the second one without an expiry.
        assertEquals(before + 2, placesOf("3"));
        JsonObject saved = store().find("car_places", "place_code", first);
        assertEquals(Steps.day(2030, 12, 31), Store.text(saved, "expire_time"));
        assertEquals("13900000003", Store.text(saved, "mobile"));
        assertEquals("2", Store.text(saved, "many_bits_status"));

        returnTo(manage, add);
        // The company just added is awaited at the top of the list.
        Backend.await(() -> count(manage) > 0 && text(row(list(manage, R.id.rv), 0), R.id.tvName).equals("蓝海贸易有限公司"));
    }

    @Test
    public void editsAndDeletesACompanysPlaces() {
        String kept = newCode();
        // Both of company 4's places are made with "1" as the fourth argument, and the edit screen
        // then opens with R.id.cb ticked and R.id.rl hidden.
        JsonObject place = place("4", kept, null, "1", "13900000004");
        JsonObject dropped = place("4", newCode(), null, "1", "13900000004");
        leaveFree(5);
        OAParkingManageActivity manage = manage();
        View company = row(list(manage, R.id.rv), 0);
        assertEquals("晨光文化传媒有限公司", text(company, R.id.tvName));
        company.findViewById(R.id.llEdit).performClick();

        OAParkingAddActivity edit = next(manage, OAParkingAddActivity.class);
        // The edit screen loads the company's two places itself, so their count is awaited.
        Backend.await(() -> count(edit) == 2);
        assertEquals("13900000004", text(edit, R.id.et));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb)).isChecked());
        assertEquals(View.GONE, edit.findViewById(R.id.rl).getVisibility());
        row(list(edit, R.id.rv), 1).findViewById(R.id.tvDelete).performClick();
        assertEquals("是否删除该车位？", dialogMessage());
        confirm();
        Backend.await(() -> count(edit) == 1);
        // Deleting a row reaches the store at once, before the edit is submitted.
        assertNull(store().byId("car_places", Store.text(dropped, "id")));

        type(row(list(edit, R.id.rv), 0), R.id.etNum, kept + "X");
        submit(edit);
        confirm();
        Backend.await(edit::isFinishing);
        // The edit is checked on the JsonObject returned when the place was seeded.
        assertEquals(kept + "X", Store.text(place, "place_code"));

        returnTo(manage, edit);
        Backend.await(() -> count(manage) > 0);
        // llDelete on the company row removes all of its places; the test waits until company 4
        // has none left.
        row(list(manage, R.id.rv), 0).findViewById(R.id.llDelete).performClick();
        assertEquals("是否删除该车位？", dialogMessage());
        confirm();
        Backend.await(() -> placesOf("4") == 0);
    }

    @Test
    public void changesTheTotalButNotToTheOccupiedCountOrBelow() {
        leaveFree(3);
        // Read after leaveFree, every car_places row counts as occupied, so the total screen
        // should open showing occupied + 3.
        int occupied = store().table("car_places").size();
        OAParkingManageActivity manage = open(ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        manage.findViewById(R.id.tvEdit).performClick();
        OAParkingNumberEditActivity number = next(manage, OAParkingNumberEditActivity.class);
        EditText total = (EditText) number.findViewById(R.id.et);
        Backend.await(() -> total.getText().toString().equals(String.valueOf(occupied + 3)));

        total.setText("");
        submit(number);
        assertEquals("请输入车位总数", ShadowToast.getTextOfLatestToast());
        total.setText(String.valueOf(occupied));
        submit(number);
        // A total equal to the occupied count is refused, so the smallest accepted total is
        // occupied + 1; for example, with 12 occupied, 12 fails and 32 is saved.
        assertEquals("车位数量需超过当前已停车数", ShadowToast.getTextOfLatestToast());
        total.setText(String.valueOf(occupied + 20));
        submit(number);
        Backend.await(number::isFinishing);
        // The first park row holds the saved total.
        assertEquals(occupied + 20, store().table("park").get(0).get("total_car_places").getAsInt());

        returnTo(manage, number);
        Backend.await(() -> text(manage, R.id.tvNum).equals(String.valueOf(occupied + 20)));
    }

    @Test
    public void searchFindsACompanyByAPlateAndABlankSearchClears() {
        // A fresh plate and code, so the search matches one company only.
        String carno = "粤S" + newCode(), code = newCode();
        plate(place("1", code, null, "2", "13900000001"), carno, "13700000001");
        OAParkingManageActivity manage = open(ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        manage.findViewById(R.id.tvSearch).performClick();
        OAParkingSearchActivity search = next(manage, OAParkingSearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.white_search_layout_et);
        keyword.setText(carno);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> count(search) == 1);
        View company = row(list(search, R.id.rv), 0);
        assertEquals("星河科技有限公司", text(company, R.id.tvName));
        RecyclerView plates = (RecyclerView) company.findViewById(R.id.rvItem);
        find(plates, R.id.itvNum, carno);
        // The place line is found in the company's inner list; the position is not used.
        find((RecyclerView) company.findViewById(R.id.rvNum), R.id.tvNumInner, "车位编号：" + code + "，无到期限制");
        assertEquals(View.GONE, search.findViewById(R.id.vEmptyView).getVisibility());

        // A blank keyword clears the results at once and shows the empty view, with no await
        // needed.
        keyword.setText(" ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, count(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.vEmptyView).getVisibility());
    }

    /**
     * An application from company 6 for 2 places, still waiting, time stamped in seconds; mobile
     * tells the two applications apart.
     */
    private static JsonObject application(String mobile) {
        JsonObject apply = new JsonObject();
        apply.addProperty("company_id", "6");
        apply.addProperty("company_name", "青松餐饮管理有限公司");
        apply.addProperty("place_num", "2");
        apply.addProperty("mobile", mobile);
        apply.addProperty("many_bits_status", "2");
        apply.addProperty("time", System.currentTimeMillis() / 1000);
        apply.addProperty("status", "0");
        return store().insert("car_applies", apply);
    }

    @Test
    public void approvesAnApplicationByAddingItsPlacesAndRejectsAnother() {
        JsonObject approved = application("13900000061");
        JsonObject rejected = application("13900000062");
        leaveFree(5);
        OAParkingManageActivity manage = open(ADMIN, R.id.entry_parking_manage, OAParkingManageActivity.class);
        manage.findViewById(R.id.tvMsg).performClick();
        OAParkingMessageActivity messages = next(manage, OAParkingMessageActivity.class);
        // Other waiting applications may exist, so the count is taken only once both new ones
        // appear.
        Backend.await(() -> count(messages) >= 2);
        int waiting = count(messages);

        RecyclerView list = list(messages, R.id.rv);
        // Steps.find gives the position of the row whose phone line matches, so the right
        // application is picked whatever the list order.
        View row = row(list, find(list, R.id.tvPhone, "联系电话：13900000061"));
        assertEquals("【青松餐饮管理有限公司】向您申请2个车位", text(row, R.id.tvTitle));
        row.findViewById(R.id.llEdit).performClick();
        assertEquals("是否同意添加车位？", dialogMessage());
        confirm();
        // Agreeing opens the add screen filled with the applicant's company and one row for each
        // place requested.
        OAParkingAddActivity add = next(messages, OAParkingAddActivity.class);
        assertEquals("青松餐饮管理有限公司", text(add, R.id.tv));
        assertEquals(2, count(add));
        type(row(list(add, R.id.rv), 0), R.id.etNum, newCode());
        type(row(list(add, R.id.rv), 1), R.id.etNum, newCode());
        submit(add);
        confirm();
        Backend.await(add::isFinishing);
        assertEquals(2, placesOf("6"));
        returnTo(messages, add);
        // The approved application leaves the waiting list and is stored with status 1.
        Backend.await(() -> count(messages) == waiting - 1);
        assertEquals("1", Store.text(approved, "status"));
        row(list, find(list, R.id.tvPhone, "联系电话：13900000062")).findViewById(R.id.llDelete).performClick();
        assertEquals("是否确认拒绝该申请？", dialogMessage());
        confirm();
        // Rejecting stores status 2.
        Backend.await(() -> Store.text(rejected, "status").equals("2"));
    }
}
