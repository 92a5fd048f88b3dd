/*
 * Forwards to CollectionUtils.isEmpty, so null counts as empty.
 */
package com.app.library.utils;

import java.util.List;

/**
 * CollectionUtils.isEmpty under the name some screens call.
 */
public class CollectionUtil {

    public static boolean isEmpty(List<?> list) {
        return CollectionUtils.isEmpty(list);
    }
}
