/*
 * Shows short toasts through the application context, so a toast can outlive the calling screen;
 * show is the same call under another name.
 */
package com.app.zsha.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. An empty message shows nothing.
 */
public class ToastUtil2 {

    public static void showToast(Context context, String message) {
        // TextUtils.isEmpty covers both null and "", so neither one shows a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
