/*
 * An EditText with only the two-argument constructor, so it can be built from layout XML but not
 * from code alone.
 */
package com.app.zsha.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The filter box of the contacts list.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
