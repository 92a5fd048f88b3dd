/*
 * Both methods start from ImageLoader.options, which caches and shows a grey placeholder. They
 * change that builder, then pass it to ImageLoader.display with no target size or listener.
 */
package com.app.zsha.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image loading with a given placeholder or rounded corners, on top of ImageLoader.
 */
public class ImageLoadUtils {

    /**
     * Shows the image with corners rounded by radiusDp.
     */
    public static void load(Context context, ImageView imageView, String url, int radiusDp) {
        // The radius is given in dp and converted to pixels: 4dp at density 2 rounds the corners
        // by 8 pixels.
        ImageLoader.display(context, url, imageView,
                ImageLoader.options().displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(context, radiusDp))), null, null);
    }

    /**
     * Shows placeholderRes while loading and when the URL is empty or fails.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes) {
        // Sets placeholderRes for all three states on the builder from options, so caching stays
        // on.
        ImageLoader.display(context, url, imageView, ImageLoader.options()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes), null, null);
    }
}
