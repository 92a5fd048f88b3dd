package com.blankj.utilcode.util;

/**
 * Stand-in for AndroidUtilCode's StringUtils under the release build's name.
 */
public class bg {

    /** Whether s is null or has no characters. */
    public static boolean a(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
