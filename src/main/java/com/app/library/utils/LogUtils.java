/*
 * Forwards to LogUtil.d with the same class tag.
 */
package com.app.library.utils;

/**
 * LogUtil.d under the name some screens call.
 */
public class LogUtils {

    public static void log(Class<?> cls, String message) {
        LogUtil.d(cls, message);
    }
}
