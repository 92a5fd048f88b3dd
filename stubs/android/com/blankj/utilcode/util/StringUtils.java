package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's StringUtils (the utility library is not served under the names
 * the app calls).
 */
public class StringUtils {

    /** Whether s is null or has no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
