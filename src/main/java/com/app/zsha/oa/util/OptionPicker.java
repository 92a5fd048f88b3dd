package com.app.zsha.oa.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog that offers a list of options, one of them checked; a tap picks one and closes it.
 */
public class OptionPicker {

    public interface OnOptionClickListener {
        void onClick(View view, int position);
    }

    public static void show(Activity activity, String title, List<String> options,
                            final OnOptionClickListener listener, int selectedIndex) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView listView = ((AlertDialog) dialog).getListView();
                        View item = listView.getChildAt(which - listView.getFirstVisiblePosition());
                        dialog.dismiss();
                        listener.onClick(item, which);
                    }
                })
                .show();
    }
}
