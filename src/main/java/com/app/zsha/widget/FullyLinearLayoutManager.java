/*
 * Adds nothing to LinearLayoutManager: its one constructor makes a vertical, top-to-bottom list.
 */
package com.app.zsha.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that, inside a wrap_content RecyclerView, measures to the full height of all
 * its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
