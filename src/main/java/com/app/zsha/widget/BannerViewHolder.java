/*
 * Holder for ConvenientBanner pages. createView makes one ImageView and keeps it in a field, and
 * updateUI loads the banner's img into that same view, so each holder serves one page view at a
 * time.
 */
package com.app.zsha.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.zsha.bean.BananerBean;
import com.app.zsha.utils.ImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page: the banner's picture across the page.
 */
public class BannerViewHolder implements Holder<BananerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the page and trims what overflows rather than leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BananerBean data) {
        ImageLoader.loadImage(context, data.img, imageView);
    }
}
