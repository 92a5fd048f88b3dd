/*
 * Helpers shared by the parking tests. They log a member in and open a workbench entry, follow
 * each started intent to the next screen under Robolectric, read rows and texts, answer dialogs,
 * and seed or clear rows in the backend store. Screens are chained through next, which takes the
 * intent the previous screen started, and results travel back through returnTo. Seeded rows get
 * unique codes from newCode, and a screen that lists every place of a company is preceded by
 * clearPlaces.
 */
package com.app.zsha.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.activity.MainActivity2;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Scanner;

import stubserver.Store;

/**
 * The steps the parking tests share: opening a screen from the workbench, following the app from
 * screen to screen, reading rows, answering dialogs, and the park's data in the stand-in.
 */
final class Steps {

    /**
     * Incremented on every newCode call, so two codes built in the same JVM never repeat, even
     * when nanoTime's low digits do.
     */
    private static int codes;

    private Steps() {
    }

    /** Logs in, opens the workbench tab and taps the entry; returns the screen it starts. */
    static <T extends Activity> T open(String member, int entryId, Class<T> cls) {
        // Every caller logs in with the same password; the member string picks the account.
        Backend.login(member, "123456");
        // setup() takes the workbench through create, start and resume, so its tabs and entry
        // views exist before the click.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        main.findViewById(entryId).performClick();
        return next(main, cls);
    }

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Removes the next started intent from Robolectric's queue, so a second call on the same
        // activity sees the one after it; with nothing started, the intent is null and
        // getComponent fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building with that same intent hands the target its extras, as a real launch would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void returnTo(Activity from, Activity child) {
        // The child's own intent lets Robolectric find the startActivityForResult call it answers,
        // so the parent's onActivityResult gets that call's request code with the child's result
        // code and data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static View row(RecyclerView list, int position) {
        // Lays the list out on a 1080 by 20000 area so the rows bind and get view holders; a
        // position that is not laid out has no holder, and .itemView then throws
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Looks the id up from the decor view, which covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps the latest dialog's button (its click arrives through the main looper). */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    static Store store() {
        return Backend.server.store();
    }

    static String newCode() {
        // A nanoTime ending in 12345 on the third call gives P12345-3; the modulo keeps the code
        // short.
        return "P" + System.nanoTime() % 100000 + "-" + (++codes);
    }

    /** A place of the company in the stand-in; expire (epoch seconds) may be null. */
    static JsonObject place(String companyId, String code, String expire, String manyBits, String mobile) {
        JsonObject place = new JsonObject();
        place.addProperty("company_id", companyId);
        place.addProperty("place_code", code);
        // When expire is null, expire_time is left out of the row entirely rather than stored
        // empty.
        if (expire != null) {
            place.addProperty("expire_time", expire);
        }
        place.addProperty("many_bits_status", manyBits);
        place.addProperty("mobile", mobile);
        // Returns the row as the store keeps it, including the id that plate() copies.
        return store().insert("car_places", place);
    }

    static JsonObject plate(JsonObject place, String carno, String phone) {
        JsonObject plate = new JsonObject();
        // Copying the place's id and company_id onto the plate lets clearPlaces remove plates by
        // company without looking up their places.
        plate.addProperty("place_id", Store.text(place, "id"));
        plate.addProperty("company_id", Store.text(place, "company_id"));
        plate.addProperty("carno", carno);
        plate.addProperty("phone", phone);
        return store().insert("car_plates", plate);
    }

    static int placesOf(String companyId) {
        // Compares company_id as text, so only that company's places are counted.
        return store().where("car_places", p -> Store.text(p, "company_id").equals(companyId)).size();
    }

    /** Empties the company's places (and their plates), for a screen that shows all of them. */
    static void clearPlaces(String companyId) {
        // Plates are matched by their own company_id set in plate(), so the plates of the places
        // removed next go too.
        store().remove("car_plates", c -> Store.text(c, "company_id").equals(companyId));
        store().remove("car_places", p -> Store.text(p, "company_id").equals(companyId));
    }

    /** The position of the row whose view id shows the text. */
    static int find(RecyclerView list, int id, String text) {
        // Lays out and reads each row in turn and returns the first match; if no row matches, the
        // test fails with an AssertionError naming the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), id).equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The epoch seconds of the day's start, as the app's date picker and formats take them. */
    static String day(int year, int month, int dayOfMonth) {
        // Calendar months start at 0, so month 12 becomes 11. The time is midnight in the JVM's
        // default zone, and dividing by 1000 drops the milliseconds.
        return String.valueOf(new GregorianCalendar(year, month - 1, dayOfMonth).getTimeInMillis() / 1000);
    }

    /** What the stand-in answers at the url: a GET, or a POST of the form fields. */
    static String http(String url, String form) throws IOException {
        // Setting doOutput and writing the body turns the request into a POST; with form null it
        // stays a GET.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException, and an error status makes getInputStream throw IOException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Makes the park's total leave this many places free. */
    static void leaveFree(int free) {
        // Counts car_places rows of every company plus free; with 4 rows and free 2, the first
        // park row gets a total of 6.
        store().table("park").get(0).addProperty("total_car_places", store().table("car_places").size() + free);
    }
}
