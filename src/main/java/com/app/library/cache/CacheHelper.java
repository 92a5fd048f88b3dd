/*
 * Holds one shared instance with the last avatar string saved, plus CacheStore, a process-wide
 * concurrent map of entries by key.
 */
package com.app.library.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's small in-memory cache: the member's head picture as last set, and entries by key.
 */
public class CacheHelper {

    public static final CacheHelper instance = new CacheHelper();

    private String avatar;

    public void saveAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Cached entries by key (a post's mid, a rent post's id); a deleted item's entry is dropped.
     */
    public static class CacheStore {
        private static final Map<String, Object> ENTRIES = new ConcurrentHashMap<>();

        public static void remove(String key) {
            // ConcurrentHashMap rejects null keys with a NullPointerException, so a null key is
            // ignored here.
            if (key != null) {
                ENTRIES.remove(key);
            }
        }
    }
}
