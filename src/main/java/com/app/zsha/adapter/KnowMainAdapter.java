/*
 * Lays out three kinds of posts as two-column cards, picking a branch with instanceof on each
 * generic item. Each branch sets avatar, nickname, text, date and picture, decides delIv's
 * visibility, and wires delIv to a confirm dialog. Confirming runs a delete task; on success it
 * removes the item's cache entry, shows a toast and calls OnDeleteListener with the adapter's
 * type. The owner sets mode, type and the delete listener, and the listener must be set before any
 * delete succeeds. An item of any other class gets only the card and image sizing.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.library.cache.CacheHelper;
import com.app.library.utils.ScreenUtils;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.api.MomentDeleteTask;
import com.app.zsha.bean.HotMerchantsRentBean;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowMerchantsrentListBean;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.request.RentPostDeleteTask;
import com.app.zsha.utils.DateUtils;
import com.app.zsha.utils.DensityUtils;
import com.app.zsha.utils.DialogHelper;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

/**
 * T is unbounded, so the branch taken in onBindData depends only on each item's runtime class.
 */
public class KnowMainAdapter<T> extends RecyclerViewAdapter<T> {

    // 1 shows the delete button on every item
    private int mode =  0;
    /**
     * The home section this grid shows (4, 5 or 6), passed to onDelete after a successful delete.
     * Set it through setType before a delete can finish.
     */
    private int type = 0;
    public KnowMainAdapter(Context context) {
        super(context, R.layout.litem_know_main);
    }

    /**
     * Only the KnowHotBoWenBean and KnowMerchantsrentListBean.DataBean branches read mode.
     * HotMerchantsRentBean items use their own del_contorl flag instead. A new mode appears only
     * at the next bind, since this setter does not notify the adapter.
     */
    public void setMode(int mode){
        this.mode =  mode;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final T item) {

        // Each card is half of the screen width minus 30dp. For example, 1080px with 30dp at 90px
        // gives (1080 - 90) / 2 = 495px, and integer division drops any odd pixel.
        int imageSize = (ScreenUtils.getInstance().getScreenWidth() - DensityUtils.dp2px(mContext, 30))/ 2;

        int margin = DensityUtils.dp2px(mContext, 5);
        // These params only apply when the card's parent is a FrameLayout. The card's height wraps
        // whatever sits under the image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                imageSize, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,margin,0,margin);
        CardView cardView =holder.a(R.id.cardView);
        cardView.setLayoutParams(layoutParams);

        // The picture is a square as wide as the card, which assumes a RelativeLayout parent.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(imageSize,imageSize);

        ImageView imageView = holder.a(R.id.imgView);
        imageView.setLayoutParams(relativeLayoutParams);

        if(item instanceof KnowHotBoWenBean) {
            KnowHotBoWenBean bean = (KnowHotBoWenBean) item ;


            setHolderImage(holder, R.id.userHeadImgView,bean.avatar);


            // Content type 3 is a video, shown with its cover picture
            if(TextUtils.isEmpty(bean.contentType)) {
                loadImage(imageView,bean.mPic);
                holder.g(R.id.vedioIv,View.GONE);
            } else {
                // An empty contentType is handled by the branch above. A non-empty value that is
                // not a number makes parseInt throw NumberFormatException here.
                if(Integer.parseInt(bean.contentType) == 3) {
                    loadImage(imageView,bean.moviePic);
                    holder.g(R.id.vedioIv,View.VISIBLE);
                } else {
                    loadImage(imageView,bean.mPic);
                    holder.g(R.id.vedioIv,View.GONE);
                }
            }


            holder.a(R.id.nikeTv,bean.nickname);
            holder.a(R.id.contentTv,bean.content);
            // Unlike the two rent branches, which use the preformatted addTimeFormat, this date is
            // built from addTime through DateUtils.
            holder.a(R.id.dateTv, DateUtils.formatDateTime(bean.addTime));
            holder.a(R.id.zanTv,bean.likesCount + "点赞");
            // An empty replyCount is replaced by 0 in the comment text.
            if(TextUtils.isEmpty(bean.replyCount)) {
                holder.a(R.id.commitTv,"0评论");
            } else {
                holder.a(R.id.commitTv,bean.replyCount + "评论");
            }


            // VISIBLE is chosen in mode 1, or when the logged-in user's member_id equals the
            // post's memberId. With no logged-in user only mode decides.
            if(mode == 1 || (null != DaoSharedPreferences.getInstance().getLoginUser()  && !TextUtils.isEmpty(bean.memberId) && bean.memberId.equals(DaoSharedPreferences.getInstance().getLoginUser().member_id))) {
                holder.g(R.id.delIv,View.VISIBLE);
            } else {
                holder.g(R.id.delIv,View.GONE);
            }


            // This listener is passed for delIv whatever visibility was chosen above.
            holder.a(R.id.delIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Nothing is deleted until the positive button is pressed. The negative button
                   // only dismisses the dialog.
                   new DialogHelper.DialogBuilder(mContext).setMessage("确定要删除该条吗？").setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           // On success the cache entry keyed by mid is removed and the listener
                           // is told. The item stays in this adapter's data, so any refresh is
                           // left to the listener.
                           new MomentDeleteTask(new MomentDeleteTask.MomentDeleteListener() {
                               @Override
                               public void onSuccess(String s) {
                                   CacheHelper.CacheStore.remove(((KnowHotBoWenBean) item).mid);
                                   ToastHelper.show(mContext,"删除成功");
                                   // Passes the adapter's type, not the bound position of this
                                   // item.
                                   deleteListener.onDelete(type);
                               }

                               @Override
                               public void onFailure(String error, int code) {
                                   // The error text from the task is shown unchanged, and the
                                   // listener is not called.
                                   ToastHelper.show(mContext,error);
                               }
                           }).execute( ( (KnowHotBoWenBean) item).mid);
                            // The dialog is dismissed right after execute returns, not from the
                            // task's callbacks.
                            dialog.dismiss();
                       }
                   }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                       }
                   }).create().show();
                }
            });

        } else if (item instanceof KnowMerchantsrentListBean.DataBean) {
            KnowMerchantsrentListBean.DataBean bean = (KnowMerchantsrentListBean.DataBean) item ;

            setHolderImage(holder, R.id.userHeadImgView,bean.avatar);
            holder.a(R.id.nikeTv,bean.nickname);
            holder.a(R.id.contentTv,bean.content);
            holder.a(R.id.dateTv, bean.addTimeFormat);
            // Like and comment counts are hidden for rent posts.
            holder.a(R.id.zanTv).setVisibility(View.GONE);
            holder.a(R.id.commitTv).setVisibility(View.GONE);
            loadImage(imageView,bean.mPic);


            // && binds tighter than ||, so this test groups the same way as the parenthesised one
            // in the first branch.
            if(mode == 1 || null != DaoSharedPreferences.getInstance().getLoginUser()  && !TextUtils.isEmpty(bean.memberId) && bean.memberId.equals(DaoSharedPreferences.getInstance().getLoginUser().member_id)) {
                holder.g(R.id.delIv,View.VISIBLE);
            } else {
                holder.g(R.id.delIv,View.GONE);
            }


            holder.a(R.id.delIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogHelper.DialogBuilder(mContext).setMessage("确定要删除该条吗？").setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rent posts are deleted by id through RentPostDeleteTask, and their
                            // cache entry is keyed by that same id.
                            new RentPostDeleteTask(new RentPostDeleteTask.RentPostDeleteListener() {
                                @Override
                                public void onSuccess(String s) {
                                    CacheHelper.CacheStore.remove(((KnowMerchantsrentListBean.DataBean) item).id);
                                    ToastHelper.show(mContext,"删除成功");
                                    deleteListener.onDelete(type);
                                }

                                @Override
                                public void onFailure(String error, int code) {
                                    ToastHelper.show(mContext,error);
                                }
                            }).execute( ( (KnowMerchantsrentListBean.DataBean) item).id);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        } else if (item instanceof HotMerchantsRentBean) {
            HotMerchantsRentBean bean = (HotMerchantsRentBean) item ;

            setHolderImage(holder, R.id.userHeadImgView,bean.avatar);
            holder.a(R.id.nikeTv,bean.nickname);
            holder.a(R.id.contentTv,bean.content);
            holder.a(R.id.dateTv, bean.addTimeFormat);
            holder.a(R.id.zanTv).setVisibility(View.GONE);
            holder.a(R.id.commitTv).setVisibility(View.GONE);
            loadImage(imageView,bean.mPic);
            // Here the item's del_contorl flag of 1 forces VISIBLE in place of the adapter's mode.
            // Otherwise the same member_id match applies.
            if(bean.del_contorl == 1 || null != DaoSharedPreferences.getInstance().getLoginUser()  && !TextUtils.isEmpty(bean.memberId) && bean.memberId.equals(DaoSharedPreferences.getInstance().getLoginUser().member_id)) {
                holder.g(R.id.delIv,View.VISIBLE);
            } else {
                holder.g(R.id.delIv,View.GONE);
            }

            holder.a(R.id.delIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogHelper.DialogBuilder(mContext).setMessage("确定要删除该条吗？").setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This is the same delete flow as the rent list branch, using this
                            // bean's id for both the task and the cache entry.
                            new RentPostDeleteTask(new RentPostDeleteTask.RentPostDeleteListener() {
                                @Override
                                public void onSuccess(String s) {
                                    CacheHelper.CacheStore.remove(((HotMerchantsRentBean) item).id);
                                    ToastHelper.show(mContext,"删除成功");
                                    // As in the other branches, this reports the adapter's type
                                    // rather than the bound position.
                                    deleteListener.onDelete(type);
                                }

                                @Override
                                public void onFailure(String error, int code) {
                                    ToastHelper.show(mContext,error);
                                }
                            }).execute( ((HotMerchantsRentBean) item).id);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });

        }
    }

    /**
     * Set through setOnDeleteListener and called directly from every delete success callback.
     */
    private KnowMainAdapter.OnDeleteListener deleteListener;

    public void setOnDeleteListener(KnowMainAdapter.OnDeleteListener listener){
        // A null listener is ignored, so the last non-null listener stays in place.
        if(null != listener){
            deleteListener = listener;
        }
    }
    public interface OnDeleteListener{
        /**
         * Receives the adapter's type value, not a position or the deleted item.
         */
        void  onDelete(int type);
    }

    public int getType() {
        return type;
    }

    /**
     * Sets the section type that onDelete will report.
     */
    public void setType(int type) {
        // The value is read only when a delete succeeds, so changing it later affects deletes that
        // finish afterwards.
        this.type = type;
    }
}
