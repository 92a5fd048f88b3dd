/*
 * Helpers that drive the app's screens from tests. They log a member in and open the main activity
 * on tab index 4, follow a click to the activity it started, and find a list row by the text it
 * shows. row depends on layout, because a RecyclerView only has child views once it has been
 * measured and laid out. shows searches a view tree depth-first, and text reads a TextView by its
 * id.
 */
package com.app.zsha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.zsha.activity.MainActivity2;

import org.robolectric.Robolectric;

/**
 * Going through the app from its start in the tests: the workbench of a logged-in member, the
 * screen a click opens, the row of a list that shows a text.
 */
public class Screens {

    /**
     * Logs in first, so the activity is built with the session already in place; tab index 4 is
     * the one these tests call the workbench.
     */
    public static MainActivity2 workbench(String memberName) {
        Backend.login(memberName, "123456");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.selectTab(4);
        return main;
    }

    /** Clicks the view and builds the screen that the click started, which must be cls. */
    public static <T extends Activity> T open(Activity from, View clicked, Class<T> cls) {
        clicked.performClick();
        // getNextStartedActivity consumes the started intent, so a second call sees the next
        // start, or null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays the list out, so that its rows are its children. */
    public static RecyclerView layout(RecyclerView list) {
        // A fixed 480 by 8000 pixels, tall enough to lay out many rows at once; rows beyond that
        // height are not children, and row will not find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The row of the list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        // Matches only text equal to the whole displayed string, not a substring; nested layouts
        // are searched through the ViewGroup branch below.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
