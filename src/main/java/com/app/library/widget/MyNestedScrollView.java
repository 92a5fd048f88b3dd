/*
 * Behaves as a plain NestedScrollView; its only constructor takes attributes, so it is built from
 * XML.
 */
package com.app.library.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of a page whose lists don't scroll by themselves.
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
