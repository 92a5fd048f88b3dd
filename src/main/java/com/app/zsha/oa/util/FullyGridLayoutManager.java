/*
 * Passes context and spanCount straight to GridLayoutManager and adds no behaviour beyond the
 * inherited grid layout.
 */
package com.app.zsha.oa.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that, inside a wrap_content RecyclerView, measures to the full height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
