/*
 * Builds an intent whose action is the package name plus ".broadcast", puts the code under the
 * "intent" extra and sends it with the given activity; the one-argument form sends CODE_EXIT.
 */
package com.app.library.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends the "&lt;package&gt;.broadcast" intents that the base activities listen for: the "intent"
 * extra carries the code (0x9002 asks every open activity to finish).
 */
public class ProgressDialogHelper {

    public static final int CODE_EXIT = 0x9002;

    public static void show(Activity activity) {
        show(activity, CODE_EXIT);
    }

    public static void show(Activity activity, int code) {
        Intent intent = new Intent(activity.getPackageName() + ".broadcast");
        intent.putExtra("intent", code);
        activity.sendBroadcast(intent);
    }
}
