package io.rong.subscaleview;

import android.content.Context;

/**
 * Stand-in for the IM SDK's image viewer helpers (a hosted chat service that is not rebuilt here).
 */
public class Utils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
