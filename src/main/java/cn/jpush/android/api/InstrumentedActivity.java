package cn.jpush.android.api;

import android.app.Activity;

/**
 * A base the app's launcher activity extends so that the push client counts it as set up.
 */
public class InstrumentedActivity extends Activity {
}
