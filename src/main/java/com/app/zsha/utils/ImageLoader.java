/*
 * Every public method ends in display, which starts the Universal-Image-Loader singleton on first
 * use. display hands the loader the URL, an ImageViewAware around the view and the options built
 * by options. options returns a fresh builder each time, so a caller can add a displayer or
 * placeholder without affecting other calls. loadImage and loadLogo pass the same options and
 * behave alike.
 */
package com.app.zsha.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from URLs (or file:// paths) through Universal-Image-Loader, cached in memory and on
 * disk. Until an image arrives, and when the URL is empty or fails, a plain grey placeholder shows.
 */
public class ImageLoader {

    /** Avatars are cut to a circle. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        display(context, url, imageView, options().displayer(new CircleBitmapDisplayer()), null, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        display(context, url, imageView, options(), null, null);
    }

    public static void loadLogo(Context context, String url, ImageView imageView) {
        display(context, url, imageView, options(), null, null);
    }

    /**
     * Decodes the image for the given width, so a wide picture is not kept at full size.
     */
    public static void load(Context context, String url, ImageView imageView, int width, ImageLoadingListener listener) {
        // The width serves as both sides of the target size, so 300 decodes for about 300 by 300.
        // The listener gets the load events.
        display(context, url, imageView, options(), new ImageSize(width, width), listener);
    }

    static DisplayImageOptions.Builder options() {
        // A new drawable is made per call, so no two views share one placeholder instance.
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    static void display(Context context, String url, ImageView imageView, DisplayImageOptions.Builder options,
                        ImageSize size, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Initialises lazily with the default configuration, on the application context, so the
        // singleton holds no activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // The last null is the progress listener, which is not used.
        loader.displayImage(url, new ImageViewAware(imageView), options.build(), size, listener, null);
    }
}
