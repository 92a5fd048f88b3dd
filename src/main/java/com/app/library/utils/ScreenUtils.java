/*
 * Gives screen metrics through a single shared instance.
 */
package com.app.library.utils;

import android.content.res.Resources;

/**
 * The size of the device's screen.
 */
public class ScreenUtils {

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    /**
     * In pixels.
     */
    public int getScreenWidth() {
        // Reads the system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
