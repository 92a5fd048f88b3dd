/*
 * A HorizontalScrollView without a scrollbar. reset uses scrollTo, which jumps back to the left
 * edge at once, with no animation.
 */
package com.app.zsha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides sideways to show the actions behind its content (such as "删除").
 */
public class MyRecyclerViewItem extends HorizontalScrollView {

    public MyRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /** Slides the row back so that its content shows. */
    public void reset() {
        scrollTo(0, 0);
    }
}
