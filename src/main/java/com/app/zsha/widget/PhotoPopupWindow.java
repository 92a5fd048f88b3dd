/*
 * A focusable PopupWindow as wide as the screen and as tall as its content, shown at the bottom of
 * the window through showAtLocation. show, showPopup and dismissPopup only forward to PopupWindow.
 */
package com.app.zsha.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A menu that rises from the bottom of the screen with the given content, such as the camera /
 * album / cancel choice. A tap outside it or the back key closes it.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Activity activity, View contentView) {
        // The last argument makes the popup focusable, which routes the back key to it.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is needed for outside taps and back to dismiss on older platform
        // versions; a transparent one adds no visible frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the menu at the bottom of the window that holds parent.
     */
    public void showPopup(View parent) {
        // Offsets 0, 0 with Gravity.BOTTOM put it flush on the bottom edge.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void show(View parent) {
        showPopup(parent);
    }

    public void dismissPopup() {
        dismiss();
    }
}
