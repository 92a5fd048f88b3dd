/*
 * Builds a single-choice AlertDialog from a list of strings and reports the tapped row through
 * OnOptionClickListener. The time variant first builds ten year strings. It then adapts
 * OnOptionClickListener to OnSelectListener by reading the picked text from that same list by
 * position.
 */
package com.app.zsha.oa.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.lvfq.pickerview.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dialog that offers a list of options, one of them checked; a tap picks one and closes it.
 */
public class OptionPicker {

    public interface OnOptionClickListener {
        void onClick(View view, int position);
    }

    public interface OnSelectListener {
        void onSelect(String time);
    }

    /**
     * Picks a time of the type (YEAR: this year and the nine before it); the pick reaches the
     * listener in the format, e.g. "yyyy".
     */
    public static void show(Activity activity, b_2.b_3 type, String format, final OnSelectListener listener) {
        // options is final so that the listener below reads the list the dialog shows, by the same
        // position.
        final List<String> options = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // A fresh Calendar each pass goes back i years from now, so i from 0 to 9 gives this
            // year down to nine years back, newest first.
            Calendar time = Calendar.getInstance();
            time.add(Calendar.YEAR, -i);
            options.add(new SimpleDateFormat(format, Locale.CHINA).format(time.getTime()));
        }
        // -1 as the checked index leaves no row checked.
        show(activity, "请选择时间", options, new OnOptionClickListener() {
            @Override
            public void onClick(View view, int position) {
                listener.onSelect(options.get(position));
            }
        }, -1);
    }

    public static void show(Activity activity, String title, List<String> options,
                            final OnOptionClickListener listener, int selectedIndex) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView listView = ((AlertDialog) dialog).getListView();
                        // getChildAt counts only the rows on screen, so the adapter position is
                        // shifted by the first visible one: with row 3 at the top, a tap on row 5
                        // gives child 2.
                        View item = listView.getChildAt(which - listView.getFirstVisiblePosition());
                        // The dialog is closed before the listener runs.
                        dialog.dismiss();
                        listener.onClick(item, which);
                    }
                })
                .show();
    }
}
