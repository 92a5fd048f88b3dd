/*
 * Lists the comments of a detail page with avatar, name, like count, text and date. A logged-in
 * user can tap the count to like or unlike. The tap reports the change to OnLikeListener, then
 * updates the item's count and liked flag and rebinds the row, while a guest is sent to login
 * instead. setOnLikeListener has to be called before any like tap.
 */
package com.app.zsha.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.bean.MomentReplyBean;
import com.app.zsha.city.activity.LoginActivity;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.utils.DateUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

public class KnowDetailCommentAdapter extends RecyclerViewAdapter<MomentReplyBean> {

    private  String sourceId;

    public KnowDetailCommentAdapter(Context context,String id) {
        super(context, R.layout.litem_know_detail_comment);
        sourceId = id;
    }

    private OnLikeListener likeListener;

    @Override
    protected void onBindData(final EasyRVHolder holder, final int position, final MomentReplyBean item) {
        setRoundHolderImage(holder,R.id.headImgView,item.avatar,3);
        holder.a(R.id.userNameTv,item.nickname);
        final TextView zanNumberTextView = holder.a(R.id.zanNumberTv);
        // Appending to an empty string turns the int count into text. Passing the int alone would
        // select the setText overload that takes a string resource id.
        zanNumberTextView.setText("" + item.replayLikeCount);

        // The selected state marks a liked comment. The click handler reads it later to decide
        // between like and cancel.
        if (item.replayLiked > 0){
            zanNumberTextView.setSelected(true);
        }else {
            zanNumberTextView.setSelected(false);
        }

        // With no target member the plain message is used; otherwise the message is prefixed with
        // the nickname being replied to.
        if (TextUtils.isEmpty(item.toMemberId)) {
            holder.a(R.id.commemntTv, item.msg);
        }else{
            holder.a(R.id.commemntTv, "回复 "+item.toNickname+" :"+item.msg);
        }

        // With an empty time, dateTv is not passed a new value on this bind.
        if (!TextUtils.isEmpty(item.time)) {
            holder.a(R.id.dateTv, DateUtils.formatDate(item.time));
        }

        zanNumberTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLoggedIn()){
                            gotoLogin();
                            return;
                        }
                        // 1 = like, 2 = cancel like
                        int type = 1;
                        // Deciding from the view's selected state ties the action to what was
                        // drawn at the last bind.
                        if(v.isSelected()){
                            type = 2;
                        } else {
                            type = 1;
                        }
                        // The listener receives the item before the local change, so it still sees
                        // the old values. For example, count 5 with liked 1 sends type 2, and the
                        // item then becomes count 4 with liked 0.
                        likeListener.onLikeClick(item,type);
                        if(type == 2) {
                            item.replayLikeCount --;
                            item.replayLiked = 0;
                        } else {
                            item.replayLikeCount ++;
                            item.replayLiked = 1;
                        }
                        // Rebinding the row redraws the count and selected state from the updated
                        // item, using the position captured when this listener was built.
                        notifyItemChanged(position);

                    }
                }
        );
    }

    public void setOnLikeListener(OnLikeListener listener){
        // A null listener is ignored, so once a listener is set it cannot be cleared.
        if(null != listener){
            likeListener = listener;
        }
    }

    private boolean isLoggedIn(){
        // A user counts as logged in only when a stored login user exists and its member_id is
        // non-empty.
        return DaoSharedPreferences.getInstance().getLoginUser() != null && !TextUtils.isEmpty(DaoSharedPreferences.getInstance().getLoginUser().member_id);
    }

    private void gotoLogin(){
        // mContext starts the activity with no extra flags, so it needs to be a context that can
        // start activities, such as an Activity.
        Intent intent = new Intent(mContext,LoginActivity.class );
        intent.putExtra("extra:comefrom", 35);
        mContext.startActivity(intent);
    }

    public interface OnLikeListener{
        void  onLikeClick(MomentReplyBean item,int type);
    }

}
