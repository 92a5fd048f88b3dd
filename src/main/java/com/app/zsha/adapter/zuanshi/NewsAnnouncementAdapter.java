/*
 * Adapter that binds news or announcement rows with title, content, time, type text and an
 * optional thumbnail.
 */
package com.app.zsha.adapter.zuanshi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.zuanshi.NewsAnnouncementBean;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class NewsAnnouncementAdapter extends RecyclerViewAdapter<NewsAnnouncementBean> {


    public NewsAnnouncementAdapter(Context context) {
        super(context, R.layout.litem_news_announcement);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, NewsAnnouncementBean item) {
        viewHolder.a(R.id.titleTv, item.title);
        viewHolder.a(R.id.contentTv, item.content);
        ImageView imageView = (ImageView) viewHolder.a(R.id.imageView);
        // Only the first picture is loaded. An empty list hides the image with GONE, so it takes
        // no space and a reused row does not show a stale picture.
        if (item.pics.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, item.pics.get(0));
        } else {
            imageView.setVisibility(View.GONE);
        }
        viewHolder.a(R.id.timeTv, item.add_time_format);
        viewHolder.a(R.id.itemTypeTv, item.typeText);
    }
}
