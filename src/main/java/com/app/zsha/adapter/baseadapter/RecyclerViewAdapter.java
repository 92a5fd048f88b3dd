/*
 * Subclasses call setHolderImage or setRoundHolderImage from onBindData, and both resolve the view
 * and then go through display. display starts Universal Image Loader on first use and builds fresh
 * options on every call. A null holder or view makes every helper do nothing, and a radius of 0 or
 * less gives an unrounded image.
 */
package com.app.zsha.adapter.baseadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * Base of the list adapters over one row layout: the subclass fills a row in onBindData, and the
 * helpers below load a picture from its URL into an ImageView of the row, with a grey placeholder
 * while it loads and when the URL is empty or fails.
 */
public abstract class RecyclerViewAdapter<T> extends EasyRVAdapter<T> {

    public RecyclerViewAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    protected void setHolderImage(EasyRVHolder holder, int viewId, String url) {
        // The holder is checked before the view lookup, so a null holder reaches display as a null
        // view and nothing is loaded.
        loadImage(holder != null ? (ImageView) holder.a(viewId) : null, url);
    }

    /**
     * radius is in dp.
     */
    protected void setRoundHolderImage(EasyRVHolder holder, int viewId, String url, int radius) {
        loadRoundImage(holder != null ? (ImageView) holder.a(viewId) : null, url, radius);
    }

    protected void loadImage(ImageView imageView, String url) {
        display(imageView, url, 0);
    }

    protected void loadRoundImage(ImageView imageView, String url, int radius) {
        display(imageView, url, radius);
    }

    protected void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    private void display(ImageView imageView, String url, int radius) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        // The global loader is set up from the application context with the default configuration
        // only if nothing has set it up yet, so an earlier app-wide configuration stays in force.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(mContext.getApplicationContext()));
        }
        // One grey drawable covers the loading, empty-URL and failure states, and both caches are
        // on, so a URL that is bound again is served from memory or disk.
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true);
        if (radius > 0) {
            // The radius is converted from dp to pixels with the screen density and truncated:
            // radius 8 at density 2.75 gives 22 px.
            float density = mContext.getResources().getDisplayMetrics().density;
            options.displayer(new RoundedBitmapDisplayer((int) (radius * density)));
        }
        loader.displayImage(url, imageView, options.build());
    }
}
