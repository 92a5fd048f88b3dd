/*
 * Shows one news or announcement entry by id and, for users with is_power, lets them delete it.
 * initialize reads EXTRA_ID and is_power, and then loadDetail fetches the entry through
 * NewsDetailRequest. detailCallBack hands the result to showDetail, which fills the text fields,
 * the picture grid and the annex list. Deleting goes through a confirmation dialog to
 * DeleteNewsRequest; on success it posts REFRESH_NEWS_ANNOUNCEMENT and closes. Each request object
 * is created once, on first use, and then reused.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.event.EventBus;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.activity.ImagePagerActivity;
import com.app.zsha.adapter.OAPictureRecyclerViewAdapter;
import com.app.zsha.bean.NewsAnnouncementDetailBean;
import com.app.zsha.biz.zuanshi.DeleteNewsRequest;
import com.app.zsha.biz.zuanshi.NewsDetailRequest;
import com.app.zsha.oa.adapter.OAAnnexListAdapter;
import com.app.zsha.oa.bean.OAAnnexBean;
import com.app.zsha.oa.util.AnnexDownloadHelper;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;
import com.app.zsha.widget.UnScrollListView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

/**
 * 钻石-新闻公告-详情
 */
public class NewsAnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the is_power extra, false by default; it only decides whether the delete button
     * shows.
     */
    private boolean isPower;

    private TextView deleteTv;
    private TextView titleTv;
    private TextView contentTitleTv;
    private TextView typeTv;
    private TextView companyNameTv;
    private TextView timeTv;

    private TextView contentTv;

    private RecyclerView picRecyclerView;

    /**
     * 图片
     */
    private OAPictureRecyclerViewAdapter pictureAdapter;

    private UnScrollListView annexListView;

    private OAAnnexListAdapter annexAdapter;

    private NewsDetailRequest detailBiz;

    private DeleteNewsRequest deleteBiz;

    /**
     * The EXTRA_ID value; both the detail fetch and the delete use it.
     */
    private String announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState, String persistentState) {
        setContentView(R.layout.activity_new_annoucement_detail);
    }

    @Override
    protected void findView() {
        deleteTv = (TextView) findViewById(R.id.headerRightTv);
        titleTv = (TextView) findViewById(R.id.headerTitleTv);
        contentTitleTv = (TextView) findViewById(R.id.contentTitleTv);
        contentTv = (TextView) findViewById(R.id.contentTv);
        picRecyclerView = (RecyclerView) findViewById(R.id.picRecyclerView);
        // Five columns, with vertical scrolling turned off so the picture grid does not scroll on
        // its own inside the page.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        picRecyclerView.setLayoutManager(linearLayoutManager);
        pictureAdapter = new OAPictureRecyclerViewAdapter(this);
        pictureAdapter.a(new EasyRVAdapter.a_2<String>() {
            @Override
            public void a(View v, int position, String s) {
                // The array is sized from pictureAdapter.c() and sent as image_urls, with the
                // tapped position as image_index.
                String[] images = pictureAdapter.d().toArray(new String[pictureAdapter.c()]);
                Intent intent = new Intent(NewsAnnouncementDetailActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_urls", images);
                intent.putExtra("image_index", position);
                intent.putExtra("come_from", true);
                startActivity(intent);
            }
        });
        picRecyclerView.setAdapter(pictureAdapter);

        annexListView = (UnScrollListView) findViewById(R.id.report_list_annex);
        annexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OAAnnexBean bean = (OAAnnexBean) parent.getItemAtPosition(position);
                // An annex with an empty url or name is skipped; any other annex is passed to
                // AnnexDownloadHelper with both values.
                if (TextUtils.isEmpty(bean.url) || TextUtils.isEmpty(bean.name))
                    return;
                AnnexDownloadHelper.getInstance(NewsAnnouncementDetailActivity.this).download(bean.name, bean.url);
            }
        });
        annexAdapter = new OAAnnexListAdapter(this);
        annexListView.setAdapter(annexAdapter);

        typeTv = (TextView) findViewById(R.id.typeNameTv);
        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        timeTv = (TextView) findViewById(R.id.timeTv);

        setViewsOnClick(this,
                findViewById(R.id.leftImgb),
                deleteTv);
    }

    @Override
    protected void initialize() {
        announcementId = getIntent().getStringExtra(IntentKeys.EXTRA_ID);
        isPower = getIntent().getBooleanExtra("is_power", false);
        titleTv.setText("详情");
        deleteTv.setText("删除");
        // Hidden for users without power, so they can never reach showDeleteDialog through the
        // header button.
        deleteTv.setVisibility(isPower ? View.VISIBLE : View.GONE);
        loadDetail();
    }

    private void loadDetail() {
        if (detailBiz == null) {
            detailBiz = new NewsDetailRequest(detailCallBack);
        }
        // Creates detailBiz on first use; later calls reuse it with the same announcementId.
        detailBiz.fetchNewsDetail(announcementId);
    }

    private void deleteAnnouncement() {
        if (deleteBiz == null) {
            deleteBiz = new DeleteNewsRequest(deleteCallBack);
        }
        deleteBiz.deleteNews(announcementId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImgb:
                finish();
                break;
            case R.id.headerRightTv:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        // Not cancelable, so only the two buttons close it; the positive button sends the delete
        // and then dismisses.
        builder.setCancelable(false)
                .setMessage("是否确定删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteAnnouncement();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    NewsDetailRequest.NewsDetailCallback detailCallBack = new NewsDetailRequest.NewsDetailCallback() {
        @Override
        public void onDetailLoaded(NewsAnnouncementDetailBean detailBean) {
            showDetail(detailBean);
        }

        @Override
        public void onError(String error, int errorCode) {

        }
    };

    DeleteNewsRequest.DeleteNewsCallback deleteCallBack = new DeleteNewsRequest.DeleteNewsCallback() {
        @Override
        public void onDeleted() {
            // The refresh event goes out before finish so the list screen can drop the deleted
            // entry.
            EventBus.post(EventCode.REFRESH_NEWS_ANNOUNCEMENT);
            finish();
        }

        @Override
        public void onError(String error, int errorCode) {
            // A failed delete keeps the screen open and shows the server message as a toast.
            ToastUtil2.show(NewsAnnouncementDetailActivity.this, error);
        }
    };

    private void showDetail(NewsAnnouncementDetailBean detailBean) {
        contentTitleTv.setText(detailBean.title);
        contentTv.setText(detailBean.content);
        // Pictures go to the grid adapter and files to the annex list, in the same call that fills
        // the text fields.
        pictureAdapter.b(detailBean.pics);
        annexAdapter.setDataSource(detailBean.files);
        // The type text is shown after the fixed label 类型：.
        typeTv.setText("类型：" + detailBean.typeText);
        companyNameTv.setText(detailBean.nickname);
        timeTv.setText(detailBean.timeFormat);
    }
}
