/*
 * Binds each URL string into picture_iv of an item_oa_picture cell; setHolderImage passes a radius
 * of 0 to the shared display step, so the picture is never rounded.
 */
package com.app.zsha.adapter;

import android.content.Context;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * A grid of pictures by URL; a tap reports the picture's position.
 */
public class OAPictureRecyclerViewAdapter extends RecyclerViewAdapter<String> {

    public OAPictureRecyclerViewAdapter(Context context) {
        super(context, R.layout.item_oa_picture);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, int position, String url) {
        setHolderImage(viewHolder, R.id.picture_iv, url);
    }
}
