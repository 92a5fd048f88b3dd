/*
 * Shared steps for the OA work tests: log in and reach a screen from the workbench tab, build
 * whichever screen an activity started, find list rows by their shown text, confirm dialogs, and
 * seed company 1 rows in the backend store. open and next both take the started intent off the
 * activity, so a caller that only wants to inspect it has to peek instead.
 */
package com.app.zsha.oawork;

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

import stubserver.Store;

/**
 * The steps the OA work tests share: the workbench's entries, the next screen, rows, dialogs and
 * the stand-in's rows.
 */
final class Work {

    /**
     * Counts calls to unique within the run, so two calls that land on the same nanoTime remainder
     * still differ.
     */
    private static int serial;

    private Work() {
    }

    /** Logs in, opens the workbench tab and taps the entry; returns the screen it starts. */
    static <T extends Activity> T open(String member, int entryId, Class<T> cls) {
        Backend.login(member, "123456");
        // setup runs the activity through create, start and resume, so the tab views exist before
        // selectTab.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        main.findViewById(entryId).performClick();
        // peek leaves the intent in place for next to take.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, cls);
    }

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the last started screen is of another class; no started screen at all throws
        // on getComponent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The rows of the list, laid out. */
    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates its row views only during layout; the 20000-pixel height lets a
        // long list lay out many rows at once, and rows below that height are never children, so
        // row cannot see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row of the list whose view id shows the text. */
    static View row(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Only an exact text match counts; rows without a view of that id are skipped.
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work the click posted finish before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Store store() {
        return Backend.server.store();
    }

    /** A text no other test uses. */
    static String unique(String prefix) {
        // For example, prefix "a", a nanoTime ending in 56789 and the third call give "a56789-3".
        return prefix + System.nanoTime() % 100000 + "-" + (++serial);
    }

    /** A row of the table of company 1, of the keys and values given in turn. */
    static JsonObject insert(String table, String... keysAndValues) {
        JsonObject row = new JsonObject();
        // company_id is set first, so a "company_id" pair in keysAndValues replaces it; an odd
        // count throws on the missing value.
        row.addProperty("company_id", "1");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return store().insert(table, row);
    }
}
