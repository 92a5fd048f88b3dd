package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (a hosted analytics service that is not rebuilt here): it
 * takes the calls the app makes and sends nothing anywhere.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    /**
     * Both calls record nothing here, while the SDK times page and app sessions from onResume and
     * onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
