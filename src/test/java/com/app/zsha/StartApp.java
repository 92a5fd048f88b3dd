/*
 * Runs the app by hand under Robolectric. It asks the package manager for the launch intent,
 * builds that activity and prints the visible text of its window. If the app.login property holds
 * NAME:PASSWORD, it opens the login screen from the workbench tab, fills in and submits the form,
 * and pumps the main looper until that screen finishes or about ten seconds pass. It then prints a
 * freshly built launcher activity.
 */
package com.app.zsha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zsha.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app the way the host does: resolves the launcher activity from the manifest, starts
 * it against the backend that -Dapp.base_url names, and prints what its screen shows. With
 * -Dapp.login=NAME:PASSWORD it then logs in from the workbench tab and prints the screen again.
 * Not part of the default test run (README: "Start").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved by name, so the run follows whatever the manifest declares as the
        // launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print(activity);
        String login = System.getProperty("app.login");
        // Without a colon the login part is skipped. The name is everything before the first colon
        // and the password everything after it, so a password may itself contain colons.
        if (login != null && login.contains(":")) {
            // Clicks the workbench tab, then its login entry; the activity that entry started is
            // built here without passing the intent that started it.
            activity.findViewById(R.id.tab_work).performClick();
            activity.findViewById(R.id.master_login_tv).performClick();
            Activity loginScreen = Robolectric.buildActivity(
                    Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class))
                    .setup().get();
            ((EditText) loginScreen.findViewById(R.id.account_et)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) loginScreen.findViewById(R.id.password_et)).setText(login.substring(login.indexOf(':') + 1));
            loginScreen.findViewById(R.id.login_btn).performClick();
            // At most 1000 rounds of idling the main looper and sleeping 10 ms, so roughly ten
            // seconds. The login screen finishing is what counts as a successful login.
            for (int i = 0; i < 1000 && !loginScreen.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println(loginScreen.isFinishing() ? "logged in" : "login failed");
            // A new instance is built instead of reprinting activity, so its setup runs with the
            // logged-in session.
            print(Robolectric.buildActivity(launcher, launch).setup().get());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
