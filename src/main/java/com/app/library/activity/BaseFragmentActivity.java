/*
 * Adds a title setter and a broadcast shortcut to BaseActivity for screens that hold fragments,
 * and makes each subclass a click listener.
 */
package com.app.library.activity;

import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;

/**
 * Base of the screens that hold fragments; the same hooks as BaseActivity, and every subclass
 * handles its own clicks.
 */
public abstract class BaseFragmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the title in the layout's title bar.
     */
    public void setTitle(String title) {
        // Does nothing when the layout has no title_tv view.
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Sends the code to every open screen ("&lt;package&gt;.broadcast", extra "intent").
     */
    public void sendBroadcast(int code) {
        // ProgressDialogHelper.show builds the intent and sends it through
        // Context.sendBroadcast(Intent), not through this int overload.
        ProgressDialogHelper.show(this, code);
    }
}
