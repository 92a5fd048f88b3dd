/*
 * Its one check, isEmpty, counts whitespace as content, so " " is not empty.
 */
package com.app.zsha.utils;

/**
 * String checks.
 */
public class AppStringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
