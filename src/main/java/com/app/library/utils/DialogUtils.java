/*
 * Builds dialogs without showing them; the caller must call show().
 */
package com.app.library.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialogs that the caller shows.
 */
public class DialogUtils {

    /**
     * A message with 确定, which runs the listener, and 取消, which only closes the dialog.
     */
    public static Dialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // Passing null as the negative listener still closes the dialog when the button is tapped.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * A spinner with the message, which a touch outside it does not close.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Cancelable is left at the dialog's default, so the back key can still close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
