/*
 * Fetches one post by the id in IntentKeys.MID and fills the header texts and two lists from the
 * reply. initialize builds both adapters before MomentDetailRequest is sent, so its success
 * callback can hand the images and replays straight to them. A like tap on a comment goes through
 * the adapter's OnLikeListener to one shared ReplayLikesRequest. Failures of either request are
 * shown as a toast, and a like's success changes nothing on screen.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.adapter.KnowDetailCommentAdapter;
import com.app.zsha.adapter.KnowDetailImageAdapter;
import com.app.zsha.api.MomentDetailRequest;
import com.app.zsha.api.ReplayLikesRequest;
import com.app.zsha.bean.MomentDetailNewBean;
import com.app.zsha.bean.MomentReplyBean;
import com.app.zsha.utils.DateUtils;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.app.zsha.utils.ToastUtil2;

/**
 * A post's detail (IntentKeys.MID; its callers also pass the author's member id): its author, text and
 * pictures, and its comments, whose like toggle goes to the backend.
 */
public class KnowDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameTv;
    private TextView timeTv;
    private TextView contentTv;
    private RecyclerView imageRecyclerView;
    private RecyclerView commentRecyclerView;

    private KnowDetailImageAdapter imageAdapter;
    private KnowDetailCommentAdapter commentAdapter;

    /**
     * One request object serves every like tap on every comment.
     */
    private ReplayLikesRequest likesRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_know_detail);
    }

    @Override
    protected void findView() {
        nameTv = (TextView) findViewById(R.id.nameTv);
        timeTv = (TextView) findViewById(R.id.timeTv);
        contentTv = (TextView) findViewById(R.id.contentTv);
        imageRecyclerView = (RecyclerView) findViewById(R.id.imageRecyclerView);
        commentRecyclerView = (RecyclerView) findViewById(R.id.commentRecyclerView);
    }

    @Override
    protected void initialize() {
        String mid = getIntent().getStringExtra(IntentKeys.MID);
        new TitleBarBuilder(this).setTitle("详情").setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).build();
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new KnowDetailImageAdapter(this);
        imageRecyclerView.setAdapter(imageAdapter);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The comment adapter gets the same post id that the detail request uses.
        commentAdapter = new KnowDetailCommentAdapter(this, mid);
        commentAdapter.setOnLikeListener(new KnowDetailCommentAdapter.OnLikeListener() {
            @Override
            public void onLikeClick(MomentReplyBean item, int type) {
                // The reply's id and the type from the adapter go unchanged to the request;
                // likesRequest is read only when a tap arrives, so it just has to be assigned
                // before the first tap.
                likesRequest.requestReplayLikes(item.id, type);
            }
        });
        commentRecyclerView.setAdapter(commentAdapter);
        likesRequest = new ReplayLikesRequest(new ReplayLikesRequest.ReplayLikesCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                ToastUtil2.show(KnowDetailActivity.this, errorMsg);
            }
        });
        // Sent last, after both adapters exist, because its success callback writes into them.
        new MomentDetailRequest(new MomentDetailRequest.MomentDetailCallback() {
            @Override
            public void onSuccess(MomentDetailNewBean bean) {
                nameTv.setText(bean.nickname);
                // addTime goes through DateUtils.formatDate rather than being shown raw.
                timeTv.setText(DateUtils.formatDate(bean.addTime));
                contentTv.setText(bean.content);
                imageAdapter.setData(bean.images);
                commentAdapter.setData(bean.replayList);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                ToastUtil2.show(KnowDetailActivity.this, errorMsg);
            }
        }).requestMomentDetail(mid);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view wired to this listener, so any click finishes.
        finish();
    }
}
