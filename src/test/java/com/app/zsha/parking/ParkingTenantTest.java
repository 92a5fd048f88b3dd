/*
 * Drives a tenant company's parking screens end to end under Robolectric, against the backend
 * store that the tests seed with places and plates and then read back. Each test clears company
 * 1's places so the screens show only what it inserts. It opens the car business screen from the
 * workbench and follows the app from screen to screen with Steps.next. Seeded car_places and
 * car_plates rows flow into the screens, and the screens' submissions flow into car_applies and
 * car_plates, where the assertions check them. Lists fill only after a screen opens, so every
 * check on them first waits with Backend.await.
 */
package com.app.zsha.parking;

import static com.app.zsha.parking.Steps.clearPlaces;
import static com.app.zsha.parking.Steps.confirm;
import static com.app.zsha.parking.Steps.dialogMessage;
import static com.app.zsha.parking.Steps.list;
import static com.app.zsha.parking.Steps.newCode;
import static com.app.zsha.parking.Steps.next;
import static com.app.zsha.parking.Steps.open;
import static com.app.zsha.parking.Steps.place;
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
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.zuanshi.OACarBusinessActivity;
import com.app.zsha.activity.zuanshi.OACarNoEditActivity;
import com.app.zsha.activity.zuanshi.OACarNoH5Activity;
import com.app.zsha.activity.zuanshi.OAParkingApplyActivity;
import com.app.zsha.activity.zuanshi.OAParkingApplyAgainActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.config.AppUrls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import stubserver.Store;

/**
 * A tenant company's parking screens, from the workbench entry (张三 of 星河科技, with the right).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingTenantTest {

    /**
     * Login of the tenant member that both tests act as through Steps.open; the places they seed
     * belong to company 1, which the stored applications confirm is this member's company.
     */
    private static final String TENANT = "13800000001";

    /**
     * Blocks until the places list has bound at least one row, because it fills only after the
     * screen opens; callers must seed a place first or the wait never succeeds.
     */
    private static OACarBusinessActivity business() {
        OACarBusinessActivity business = open(TENANT, R.id.entry_car_business, OACarBusinessActivity.class);
        Backend.await(() -> list(business, R.id.rv).getAdapter().getItemCount() > 0);
        return business;
    }

    /**
     * The last row of car_applies, which is the application just submitted because inserts are
     * appended; with no applications, get(-1) throws IndexOutOfBoundsException.
     */
    private static JsonObject latestApplication() {
        List<JsonObject> applies = store().table("car_applies");
        return applies.get(applies.size() - 1);
    }

    /** Picks the count in the options dialog, types the phone and submits. */
    private static void apply(Activity screen, int option, String phone) {
        // rl1 opens the count dialog, and the item index is not the count itself: in the tests,
        // index 2 is stored as place_num 3 and index 0 as 1.
        screen.findViewById(R.id.rl1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        ((EditText) screen.findViewById(R.id.et)).setText(phone);
        // A successful submit finishes the screen, so waiting on isFinishing ensures the request
        // reached the store before callers read it.
        screen.findViewById(R.id.tvSubmit).performClick();
        Backend.await(screen::isFinishing);
    }

    @Test
    public void tenantSeesItsPlacesAndAppliesForPlacesThenAgain() {
        // Removes company 1's places and plates so the screen opens in its empty state.
        clearPlaces("1");
        // no places: the empty view covers the places area, 再次申请 with it
        OACarBusinessActivity none = open(TENANT, R.id.entry_car_business, OACarBusinessActivity.class);
        Backend.await(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // Robolectric does not lay out the window by itself; measuring and laying out the decor
        // view at 480 by 800 gives llAdd a real position, without which getLocationInWindow
        // reports zeros.
        View root = none.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        int[] at = new int[2];
        none.findViewById(R.id.llAdd).getLocationInWindow(at);
        // Sends a down and an up through the root at one pixel inside llAdd's corner, so the tap
        // is routed by hit testing; if the empty view lies over llAdd, it gets the events instead.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        // Runs posted work such as a deferred click first, so any activity llAdd started would
        // already be queued when the next line checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(none).getNextStartedActivity());

        // One place expiring on the day built by Steps.day, with many_bits_status 1 and a single
        // plate; newCode keeps its code and plate apart from other rows in the store.
        String code = newCode();
        plate(place("1", code, Steps.day(2030, 12, 31), "1", "13900000001"), "粤A" + code, "13700000011");
        OACarBusinessActivity business = business();
        assertTrue(text(business, R.id.tv).contains("一车位多车牌"));
        // With the one seeded place, tvNum reports 1 and tvFreeNum 0.
        assertEquals("1", text(business, R.id.tvNum));
        assertEquals("0", text(business, R.id.tvFreeNum));
        View row = row(list(business, R.id.rv), 0);
        assertEquals("编号：" + code, text(row, R.id.tvNo));
        // The expiry is stored as epoch seconds and the row formats it back as a date, so this
        // checks the round trip through Steps.day.
        assertEquals("2030年12月31日到期", text(row, R.id.tvTime));
        // irv lists the place's plates; its first row shows the seeded one.
        assertEquals("粤A" + code, text(row(list(business, R.id.irv), 0), R.id.tvCarno));

        business.findViewById(R.id.tvApply).performClick();
        OAParkingApplyActivity first = next(business, OAParkingApplyActivity.class);
        // Submitting before a count is chosen only shows a toast and leaves the screen open.
        first.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择车位数量", ShadowToast.getTextOfLatestToast());
        ((CheckBox) first.findViewById(R.id.cb)).setChecked(true);
        // With cb ticked, picking item 2 stores place_num 3 along with the typed mobile, company
        // 1, many_bits_status 1 and status 0.
        apply(first, 2, "13900000012");
        JsonObject application = latestApplication();
        assertEquals("1", Store.text(application, "company_id"));
        assertEquals("3", Store.text(application, "place_num"));
        assertEquals("13900000012", Store.text(application, "mobile"));
        assertEquals("1", Store.text(application, "many_bits_status"));
        assertEquals("0", Store.text(application, "status"));

        // Now that a place exists, a direct click on llAdd starts the apply-again screen.
        business.findViewById(R.id.llAdd).performClick();
        OAParkingApplyAgainActivity again = next(business, OAParkingApplyAgainActivity.class);
        // tvCur shows the one place the company already has, and tvDetail repeats that place's
        // multi-plate setting.
        assertEquals("1", text(again, R.id.tvCur));
        assertTrue(text(again, R.id.tvDetail).contains("一车位多车牌"));
        // Item 0 becomes place_num 1, and many_bits_status is stored as 1 without any tick on this
        // screen.
        apply(again, 0, "13900000013");
        application = latestApplication();
        assertEquals("1", Store.text(application, "place_num"));
        assertEquals("13900000013", Store.text(application, "mobile"));
        assertEquals("1", Store.text(application, "many_bits_status"));
    }

    @Test
    public void tenantDeletesAPlateAndEntersAnotherOnThePlatePageButAOnePlatePlaceTakesOne() throws Exception {
        // No expire_time and an empty mobile; many_bits_status 2 with its single plate makes this
        // place full, as the refusal below shows.
        clearPlaces("1");
        String code = newCode();
        JsonObject place = place("1", code, null, "2", "");
        plate(place, "粤A" + code, "13700000021");
        OACarBusinessActivity business = business();
        // Tapping ll inside the place's row opens the plate editor for that place.
        row(list(business, R.id.rv), 0).findViewById(R.id.ll).performClick();
        OACarNoEditActivity plates = next(business, OACarNoEditActivity.class);
        Backend.await(() -> list(plates, R.id.rv).getAdapter().getItemCount() == 1);
        assertEquals("粤A" + code, text(row(list(plates, R.id.rv), 0), R.id.tvNo));
        // While the place holds its plate, llAdd only shows the full-place toast and starts
        // nothing.
        plates.findViewById(R.id.llAdd).performClick();
        assertEquals("车位已饱和，无法继续添加车牌", ShadowToast.getTextOfLatestToast());

        // Deleting asks first, and only the positive answer removes the plate.
        row(list(plates, R.id.rv), 0).findViewById(R.id.tvDelete).performClick();
        assertEquals("是否删除该车牌？", dialogMessage());
        confirm();
        Backend.await(() -> list(plates, R.id.rv).getAdapter().getItemCount() == 0);
        // Checks the store rather than the screen: no car_plates row still points at the place's
        // id.
        assertEquals(0, store().where("car_plates", c -> Store.text(c, "place_id").equals(Store.text(place, "id"))).size());

        // With room on the place, llAdd now opens the web page for entering a plate instead of
        // refusing.
        plates.findViewById(R.id.llAdd).performClick();
        OACarNoH5Activity page = next(plates, OACarNoH5Activity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address carries the login token, company 1 and the place code, so the page can store
        // the plate for the right place.
        assertEquals(AppUrls.baseUrl + "Company/MyStore/carinfo?key=" + DaoSharedPreferences.getInstance().getToken()
                + "&company_id=1&place_code=" + code, url);
        // the page: its form posts the plate back to the page's address, then calls the screen
        assertTrue(Steps.http(url, null).contains("window.webAndroid.carmunber("));
        // Robolectric's WebView does not run the page, so the test does the page's part: the GET
        // above showed the bridge call, and the POST below stores the plate, URL-encoded as UTF-8
        // because it holds non-ASCII characters, and must answer code 200.
        String carno = "粤B" + code;
        assertTrue(Steps.http(url, "carno=" + URLEncoder.encode(carno, "UTF-8") + "&phone=13700000022").contains("\"code\":200"));
        ((OACarNoH5Activity.CarNoJsBridge) shadowOf(web).getJavascriptInterface("webAndroid")).carmunber(100, carno);
        // The direct bridge call above does what the page's script would do in a real WebView, and
        // it must finish the page with RESULT_OK.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Hands the page's result to the plate editor, which reloads its list and shows the new
        // plate.
        returnTo(plates, page);
        Backend.await(() -> list(plates, R.id.rv).getAdapter().getItemCount() == 1);
        assertEquals(carno, text(row(list(plates, R.id.rv), 0), R.id.tvNo));
        // The editor in turn sets RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(plates).getResultCode());
    }
}
