/*
 * Each Visits writes a fresh company and its two members straight into the store that
 * Backend.server serves, so the app's own requests find them. invite and hub then drive the app
 * itself and block in Backend.await until a callback fires or the hub's data arrives. The static
 * helpers turn started intents into live screens, hand results back, lay out lists, and feed taps,
 * dialogs and drags. next and returnTo must come after the click or setResult whose intent or
 * result they read.
 */
package com.app.zsha.visitors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zsha.Backend;
import com.app.zsha.R;
import com.app.zsha.activity.MainActivity2;
import com.app.zsha.oa.activity.OAVisitorAccessActivity;
import com.app.zsha.oa.bean.OAAddVisitorBean;
import com.app.zsha.oa.request.VisitorAddRequest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The steps the visitor tests share: a company of their own in the stand-in (a manager with
 * is_power and a member), the hub from the workbench, and reading the screens.
 */
final class Visits {

    final Store store = Backend.server.store();
    /**
     * Taken from the clock so that separate instances sharing one store are unlikely to share a
     * company: nanoTime 1234567890123 % 900000000 = 667890123, plus 100000 gives 667990123.
     */
    final String companyId = String.valueOf(100000 + System.nanoTime() % 900000000L);
    final String companyName = "访客公司" + companyId;
    /**
     * Member ids extend the company id, so a fresh company also gives fresh logins, such as
     * 667990123m and 667990123s.
     */
    final String manager = companyId + "m";
    final String member = companyId + "s";
    /**
     * Bumped on every newPhone call, so two numbers asked for within one clock tick still differ.
     */
    private static long phones;

    Visits() {
        JsonObject company = new JsonObject();
        company.addProperty("company_id", companyId);
        company.addProperty("company_name", companyName);
        company.addProperty("logo", "");
        store.insert("companies", company);
        addMember(manager, "经理" + companyId, 1);
        addMember(member, "员工" + companyId, 0);
    }

    /**
     * member_name is the id itself and the password is the one hub signs in with, so hub(manager)
     * and hub(member) log in as these rows.
     */
    private void addMember(String id, String name, int isPower) {
        JsonObject row = new JsonObject();
        row.addProperty("member_id", id);
        row.addProperty("member_name", id);
        row.addProperty("password", "123456");
        row.addProperty("name", name);
        row.addProperty("nickname", name);
        row.addProperty("company_id", companyId);
        row.addProperty("company_name", companyName);
        row.addProperty("is_power", isPower);
        store.insert("members", row);
    }

    /**
     * The result is 139 and then eight digits while nanoTime plus the counter is not negative. For
     * example, 1234567890123 with phones at 1 gives 1234567890124 % 100000000 = 67890124, so the
     * number is 13967890124.
     */
    static String newPhone() {
        return String.valueOf(13900000000L + (System.nanoTime() + ++phones) % 100000000L);
    }

    /** Invites a visitor through the app's request, as the member logged in. */
    void invite(String name, String phone) {
        final boolean[] done = {false};
        VisitorAddRequest request = new VisitorAddRequest();
        request.setListener(new VisitorAddRequest.Callback() {
            @Override
            public void onSuccess(OAAddVisitorBean bean) {
                done[0] = true;
            }

            @Override
            public void onError(String msg, int responseCode) {
                // A server error throws with its message and leaves done false.
                throw new AssertionError(msg);
            }
        });
        request.request(name, phone, "24", companyId, "http://img.example/" + phone + ".png");
        // Blocks until onSuccess has set the flag, so the server has replied with success before
        // invite returns.
        Backend.await(() -> done[0]);
    }

    /** Logs in, then from the start: the workbench tab and its visitor entry, once the hub has its cards. */
    OAVisitorAccessActivity hub(String login) {
        Backend.login(login, "123456");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        main.findViewById(R.id.entry_visitor).performClick();
        OAVisitorAccessActivity hub = next(main, OAVisitorAccessActivity.class);
        // An empty invite count is read as the hub still loading, so callers get the hub only once
        // that number shows.
        Backend.await(() -> !text(hub, R.id.my_invite_num).isEmpty());
        return hub;
    }

    /** Builds the screen that the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric removes the intent it hands out, so each start can be read only once. With
        // nothing started, this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void returnTo(Activity from, Activity child) {
        // Delivers the child's result code and data to from's onActivityResult. The child must
        // have called setResult first, and from must have started it for a result.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // An exact 1080 by 20000 layout gives holders to as many rows as fit in that height before
        // row() asks for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position with no bound holder, which throws here, so call list()
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps the validity row and answers its dialog with the days and hours. */
    static void validity(Activity activity, int rowId, String days, String hours) {
        activity.findViewById(rowId).performClick();
        // The click must already have shown the dialog, since the latest dialog shown is the one
        // filled in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_et1)).setText(days);
        ((EditText) dialog.findViewById(R.id.dialog_input_et2)).setText(hours);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    /** Drags the pull-to-refresh layout from one height to another (up at the end loads more). */
    static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down lands at fromY, then move and up both land at toY with x fixed at 100, so the
            // layout sees one jump: drag(layout, 800, 100) pulls up 700 pixels.
            MotionEvent event = MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0);
            layout.onTouchEvent(event);
            event.recycle();
        }
    }
}
