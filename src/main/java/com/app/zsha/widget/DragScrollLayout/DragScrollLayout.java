/*
 * A ScrollView whose fillViewport stretches its single child to at least the view's own height, so
 * short content still fills it.
 */
package com.app.zsha.widget.DragScrollLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A screen that scrolls as a whole: a head above and a pager of lists below it.
 */
public class DragScrollLayout extends ScrollView {

    public DragScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
