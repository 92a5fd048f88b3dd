/*
 * Pages through the image URLs from "image_urls" with one ViewPager and an n/total text.
 * initialize wraps the URLs in an inline PagerAdapter that builds one ImageView per page, loads it
 * through ImageLoader and closes the screen on a tap. A page-change listener and a direct call
 * both feed showIndicator, so the text is right at the start page and after every swipe.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.ImageLoader;

/**
 * Shows the pictures it is given ("image_urls"), one page each, starting at "image_index"; a tap
 * on a picture closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    private ViewPager pager;
    private TextView indicatorTv;
    /**
     * Set once in initialize and never null after it, since a missing extra becomes an empty
     * array.
     */
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    protected void findView() {
        pager = (ViewPager) findViewById(R.id.image_pager);
        indicatorTv = (TextView) findViewById(R.id.image_indicator_tv);
    }

    @Override
    protected void initialize() {
        String[] given = getIntent().getStringArrayExtra("image_urls");
        // With no extra, getCount returns 0 and showIndicator writes an empty text instead of
        // failing on null.
        urls = given != null ? given : new String[0];
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, which is why instantiateItem returns
                // the view and destroyItem casts it back.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView for each page; pages the pager drops are removed in destroyItem,
                // so none are reused.
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.loadImage(ImagePagerActivity.this, urls[position], imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // Called directly because for index 0 the pager is already on that page and sends no
        // selection event.
        showIndicator(index);
    }

    private void showIndicator(int position) {
        // Example: position 2 of 5 URLs shows "3/5"; with no URLs the text is empty.
        indicatorTv.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
