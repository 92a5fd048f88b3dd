/*
 * setEditable sets enabled and both focus flags the same way on every view given. Making a field
 * editable again does not give it focus.
 */
package com.app.zsha.utils;

import android.view.View;

/**
 * Switches form fields between editable and read-only.
 */
public class FieldStateUtil {

    /**
     * A read-only field can neither be focused nor typed into, and loses its focus.
     */
    public static void setEditable(boolean editable, View... views) {
        for (View view : views) {
            view.setEnabled(editable);
            view.setFocusable(editable);
            view.setFocusableInTouchMode(editable);
            if (!editable) {
                view.clearFocus();
            }
        }
    }
}
