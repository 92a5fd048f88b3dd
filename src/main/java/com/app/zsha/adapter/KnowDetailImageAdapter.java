/*
 * Shows each image of a detail post at nearly full screen width. Its height is scaled from the
 * image's own width and height so the picture keeps its proportions.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.library.utils.ScreenUtils;
import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.MomentImagesBean;
import com.app.zsha.utils.DensityUtils;
import com.app.zsha.utils.ImageLoader;
import com.app.zsha.utils.LogUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class KnowDetailImageAdapter extends RecyclerViewAdapter<MomentImagesBean> {


    public KnowDetailImageAdapter(Context context) {
        super(context, R.layout.litem_know_detail_image);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, MomentImagesBean item) {
        // Width is the screen minus 30dp, and height is width times imgY over imgX computed in
        // double and truncated. For example, width 990 with a 1000 by 500 image gives height 495.
        int width =  ScreenUtils.getInstance().getScreenWidth() - DensityUtils.dp2px(mContext,30);
        // Keep the image's aspect ratio at the full item width
        int height = (int)( (double) width * item.imgY / item.imgX);

        LogUtils.log("适配器的高度："+"宽度" + width + "高度" + height);

        ImageView imageView = holder.a(R.id.imageView);
        ImageLoader.load(mContext, item.img,imageView,width,null);
        // These params take effect only when the ImageView's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        imageView.setLayoutParams(layoutParams);

        // This runs after ImageLoader.load on the same view, so it is the last image request made
        // in this bind.
        loadRoundImage(imageView,item.img,5);
    }
}
