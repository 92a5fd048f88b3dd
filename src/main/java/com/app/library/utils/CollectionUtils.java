package com.app.library.utils;

import java.util.Collection;

/**
 * Null-safe emptiness check shared by CollectionUtil and ListUtils.
 */
public class CollectionUtils {

    /**
     * True for null and for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
