/*
 * Stores a drawable resource id given through setDefaultImage.
 */
package com.app.library.utils;

import android.content.Context;

/**
 * The head-picture setting of a screen: the picture shown where a member has none.
 */
public class HeadImageLoader {

    private int defaultImage;

    public HeadImageLoader(Context context) {
    }

    public void setDefaultImage(int resId) {
        this.defaultImage = resId;
    }
}
