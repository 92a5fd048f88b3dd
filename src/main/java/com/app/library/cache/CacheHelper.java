package com.app.library.cache;

/**
 * The app's small in-memory cache: the member's head picture as last set.
 */
public class CacheHelper {

    public static final CacheHelper instance = new CacheHelper();

    private String avatar;

    public void saveAvatar(String avatar) {
        this.avatar = avatar;
    }
}
