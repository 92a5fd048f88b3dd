/*
 * Thin static helpers that turn a resource id into a colour or drawable through ContextCompat,
 * using the view's own context, and apply it to a TextView. setTextColor and setStatusTextColorRes
 * both lead to setTextColorRes, so a change there reaches all three. The toast helper hands
 * straight to ToastUtil2.
 */
package com.app.zsha;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.app.zsha.utils.ToastUtil2;

/**
 * Small view helpers of the complaint screens: toasts, and colours and pictures given by their
 * resource ids.
 */
public class UiUtils {

    public static void showToast(Context context, String message) {
        ToastUtil2.show(context, message);
    }

    public static void setTextColor(TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /**
     * The colour of a status label's text.
     */
    public static void setStatusTextColorRes(TextView view, int colorRes) {
        setTextColorRes(view, colorRes);
    }

    public static void setBackgroundColorRes(TextView view, int colorRes) {
        // The colour fills the view's whole background, replacing any background drawable it had.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    /**
     * Puts the picture left of the text.
     */
    public static void setDrawableRes(TextView view, int drawableRes) {
        setLeftDrawable(view, view.getContext(), drawableRes);
    }

    public static void setLeftDrawable(TextView view, Context context, int drawableRes) {
        // The picture keeps its intrinsic size, and the top, right and bottom slots are cleared
        // with null.
        view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableRes), null, null, null);
    }
}
