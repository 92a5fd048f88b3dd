package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image (a hosted share service that is not rebuilt here): a
 * drawable resource or an image URL.
 */
public class UMImage {

    /**
     * Only a resource id or an image URL is kept here; the SDK's UMImage also takes files and
     * bitmaps.
     */
    public final int resId;
    public final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
