/*
 * Writes debug logs tagged with the caller's simple class name.
 */
package com.app.library.utils;

import android.util.Log;

/**
 * Debug logging, tagged with the simple name of the class that logs.
 */
public class LogUtil {

    public static void d(Class<?> cls, String message) {
        // e.getMessage() may be null, which Log refuses
        Log.d(cls.getSimpleName(), String.valueOf(message));
    }
}
