/*
 * A DialogFragment whose onCreateDialog builds a platform DatePickerDialog opened on today. The
 * Builder fills in the listener before the fragment is shown. onDateSet turns the picked year,
 * month and day into the start of that day in milliseconds for the listener.
 */
package com.app.zsha.oa.widget.time;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.app.zsha.oa.widget.time.config.PickerType;
import com.app.zsha.oa.widget.time.listener.DateSelectListener;

import java.util.Calendar;

/**
 * The date picker dialog: it opens on today and hands the picked day to the listener.
 */
public class OATimePickerDialog extends DialogFragment {

    private DateSelectListener listener;
    private PickerType type = PickerType.YEAR_MONTH_DAY;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes hour, minute, second and millisecond, so the result is midnight
                // of that day in the default time zone.
                picked.clear();
                // DatePicker and Calendar both count months from 0, so March arrives as 2 and
                // passes through unchanged.
                picked.set(year, month, dayOfMonth);
                // A dialog built without setDateSelectListener closes without reporting.
                if (listener != null) {
                    listener.onDateSelected(OATimePickerDialog.this, picked.getTimeInMillis());
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        /**
         * The fragment is created at once and its fields are written directly; build returns that
         * same instance.
         */
        private final OATimePickerDialog dialog = new OATimePickerDialog();

        public Builder setDateSelectListener(DateSelectListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Year, month and day is the one kind there is.
         */
        public Builder setPickerType(PickerType type) {
            dialog.type = type;
            return this;
        }

        public OATimePickerDialog build() {
            return dialog;
        }
    }
}
