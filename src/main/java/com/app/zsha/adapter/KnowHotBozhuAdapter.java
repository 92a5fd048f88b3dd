/*
 * Fills each hot blogger entry with a 35dp square head image and a nickname. An entry with no
 * member id gets a bundled icon in place of an avatar.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.KnowHotWeiboBean;
import com.app.zsha.utils.DensityUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class KnowHotBozhuAdapter extends RecyclerViewAdapter<KnowHotWeiboBean> {

    public KnowHotBozhuAdapter(Context context) {
        super(context, R.layout.litem_know_hot_weibo);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, KnowHotWeiboBean item) {
        int size = DensityUtils.dp2px(mContext, 35);
        // The same size is used for both sides, so the head image stays square at every screen
        // density.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(size, size);
        ImageView headImgView = holder.a(R.id.headImg);
        headImgView.setLayoutParams(linearLayoutParams);

        // An item without member id is the "more" entry
        if(TextUtils.isEmpty(item.memberId)){
            // Both branches set an image, so a recycled view never keeps the picture of the item
            // it showed before.
            headImgView.setImageResource(R.drawable.ic_know_bozhu_more);
        } else {
            setHolderImage(holder,R.id.headImg,item.avatar);
        }

        holder.a(R.id.userNameTv, item.nickname);
    }
}
