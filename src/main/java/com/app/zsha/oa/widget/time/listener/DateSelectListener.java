/*
 * Callback of OATimePickerDialog: it receives the dialog itself and the picked day in
 * milliseconds.
 */
package com.app.zsha.oa.widget.time.listener;

import com.app.zsha.oa.widget.time.OATimePickerDialog;

/**
 * Gets the picked date: the start of that day, in milliseconds.
 */
public interface DateSelectListener {
    void onDateSelected(OATimePickerDialog dialog, long millisecond);
}
