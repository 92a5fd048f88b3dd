/*
 * dpToPx multiplies by the screen density and rounds: 15dp at density 1.5 gives 22.5, plus 0.5
 * becomes 23. dp2px only forwards to it.
 */
package com.app.zsha.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
