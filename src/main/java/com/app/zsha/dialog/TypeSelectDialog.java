/*
 * A two-choice dialog whose labels are fixed by the layout. The one listener receives both taps
 * and must read the view id, noticeTv or newsTv, to learn which kind was picked.
 */
package com.app.zsha.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.zsha.R;

/**
 * Offers the two kinds of post, 物业公告 (noticeTv) and 物业新闻 (newsTv); the caller's listener handles
 * the taps and dismisses the dialog.
 */
public class TypeSelectDialog extends Dialog {

    public TypeSelectDialog(Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_type_select);
        findViewById(R.id.noticeTv).setOnClickListener(listener);
        findViewById(R.id.newsTv).setOnClickListener(listener);
    }
}
