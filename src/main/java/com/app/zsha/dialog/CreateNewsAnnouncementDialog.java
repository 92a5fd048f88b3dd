/*
 * Shows a two-choice dialog whose labels come from the caller. Both views share one listener,
 * which must tell them apart by view id, noticeTv or newsTv.
 */
package com.app.zsha.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;

import java.util.List;

/**
 * A choice of two kinds (an announcement or news, a complaint or a repair): the first two texts
 * of the list label noticeTv and newsTv, and a tap on either goes to the given listener.
 */
public class CreateNewsAnnouncementDialog extends Dialog {

    public CreateNewsAnnouncementDialog(Context context, View.OnClickListener listener, List<String> texts) {
        super(context);
        setContentView(R.layout.dialog_create_news_announcement);
        TextView noticeTv = (TextView) findViewById(R.id.noticeTv);
        TextView newsTv = (TextView) findViewById(R.id.newsTv);
        // The list needs at least two entries: texts.get(0) labels noticeTv and texts.get(1)
        // labels newsTv, so ["公告", "新闻"] maps in that order. With fewer entries, get throws.
        noticeTv.setText(texts.get(0));
        newsTv.setText(texts.get(1));
        noticeTv.setOnClickListener(listener);
        newsTv.setOnClickListener(listener);
    }
}
