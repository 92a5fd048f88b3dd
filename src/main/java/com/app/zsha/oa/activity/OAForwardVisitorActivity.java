/*
 * Lets the user pick how long a visitor invitation stays valid, asks the server for an invitation
 * link covering that many hours, and shares the link through WeChat, QQ or the app's own contacts
 * screen. The buttons wired in findView lead to onClick, and the days-and-hours dialog fills day
 * and hour. When no link exists yet, a share click stores its target in sharetype and calls
 * forwardBiz.addVisitorTransfer. The listener set in initialize then builds the link text and the
 * UMWeb in initUMShare, and dispatches to the stored target. Once mShareUrl is set, later clicks
 * share directly without another request.
 */
package com.app.zsha.oa.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.app.App;
import com.app.zsha.config.AppUrls;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.bean.OAAddVisitorBean;
import com.app.zsha.oa.request.OAForwardVisitorBiz;
import com.app.zsha.utils.AppStringUtils;
import com.app.zsha.utils.IntentKeys;
import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 转发访客
 */
public final class OAForwardVisitorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by the dialog's confirm button; both start at 0, which onClick treats as "no period
     * chosen". The request combines them as day * 24 + hour hours.
     */
    private int day;
    private int hour;
    private String companyid = "";
    private String companyname = "";

    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mShareThumbnail;
    private String mShareDesc;
    private ImageLoader mImageLoader;
    /**
     * Falls back to 8, the same default initialize uses when the extra is missing; it is only
     * passed on to the contacts screen.
     */
    private int mShareType = 8;
    private String mShareId;

    /**
     * Stays null until initUMShare runs in the success callback; the WeChat and QQ share methods
     * hand it to the share SDK as the media.
     */
    private UMWeb web;
    private OAForwardVisitorBiz forwardBiz;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setMShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public String getMShareUrl() {
        return mShareUrl;
    }

    public void setMShareTitle(String mShareTitle) {
        this.mShareTitle = mShareTitle;
    }

    public String getMShareTitle() {
        return mShareTitle;
    }

    public void setMShareContent(String mShareContent) {
        this.mShareContent = mShareContent;
    }

    public String getMShareContent() {
        return mShareContent;
    }

    public void setMShareThumbnail(String mShareThumbnail) {
        this.mShareThumbnail = mShareThumbnail;
    }

    public String getMShareThumbnail() {
        return mShareThumbnail;
    }

    public String getMShareDesc() {
        return mShareDesc;
    }

    public ImageLoader getMImageLoader() {
        return mImageLoader;
    }

    public void setMShareType(int mShareType) {
        this.mShareType = mShareType;
    }

    public int getMShareType() {
        return mShareType;
    }

    public void setMShareId(String mShareId) {
        this.mShareId = mShareId;
    }

    public String getMShareId() {
        return mShareId;
    }

    public void setWeb(UMWeb web) {
        this.web = web;
    }

    public UMWeb getWeb() {
        return web;
    }

    public void setForwardBiz(OAForwardVisitorBiz forwardBiz) {
        this.forwardBiz = forwardBiz;
    }

    public OAForwardVisitorBiz getForwardBiz() {
        return forwardBiz;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public int getSharetype() {
        return sharetype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, String event) {
        setContentView(R.layout.activity_oa_forward_visitor);
    }

    @Override
    protected void findView() {
        TextView titleTv = (TextView) getView(R.id.titleTv);
        titleTv.setText("信息填写");

        setViewsOnClick(this, (RelativeLayout) getView(R.id.qrcode_btn_end_rl),
                (TextView) getView(R.id.share_wechat_tv),
                (TextView) getView(R.id.share_qq_tv),
                (TextView) getView(R.id.share_o_inFriend_tv));
    }

    @Override
    protected void initialize() {
        // A missing company id becomes "0" and is sent that way with the link request.
        companyid = getIntent().getStringExtra(IntentKeys.COMPANY_ID);
        if (companyid == null) {
            companyid = "0";
        }
        companyname = getIntent().getStringExtra(IntentKeys.COMPANY_NAME);
        if (companyname == null) {
            companyname = "";
        }
        // Thumbnail and id keep these intent values. Title and content are replaced in onSuccess
        // once a link is generated.
        mShareThumbnail = getIntent().getStringExtra("extra:share_image_url");
        mShareTitle = getIntent().getStringExtra("extra:share_title");
        mShareContent = getIntent().getStringExtra("extra:share_content");
        mShareType = getIntent().getIntExtra("extra:share_type", 8);
        mShareId = getIntent().getStringExtra("extra:share_id");
        if (mShareId == null) {
            mShareId = "";
        }
        forwardBiz = new OAForwardVisitorBiz();
        forwardBiz.setMListener(new OAForwardVisitorBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAAddVisitorBean bean) {
                // Assigning mShareUrl here is what makes later share clicks skip the request and
                // share straight away.
                mShareUrl = AppUrls.baseUrl + bean.getUrlapi();
                // The sender's name comes from the user stored in DaoSharedPreferences.
                mShareTitle = "来自好友：" + (DaoSharedPreferences.getInstance().getUser()).name + "访客邀请";
                mShareContent = "您有一个新的访客邀请，请点击链接[" + AppUrls.baseUrl + bean.getUrlapi() + "]";

                // Must run before any share method, because they read the web object it builds.
                initUMShare();
                // sharetype starts at -1, so a success without a prior share click builds the link
                // but shares nothing.
                if (getSharetype() == 0) {
                    shareWeiXinFriend();
                } else if (getSharetype() == 1) {
                    shareQQ();
                } else if (getSharetype() == 2) {
                    shareAppChat();
                }
            }

            // Failure shows nothing and leaves mShareUrl empty, so the next share click sends the
            // request again.
            @Override
            public void onFail(String errMsg, int errType) {
            }
        });
    }

    /**
     * Uses the bundled share_logo when no thumbnail URL was passed in, otherwise loads the image
     * from the URL.
     */
    public void initUMShare() {
        web = new UMWeb(mShareUrl);
        web.setTitle(mShareTitle);
        if (TextUtils.isEmpty(mShareThumbnail)) {
            web.setThumb(new UMImage(this, R.drawable.share_logo));
        } else {
            web.setThumb(new UMImage(this, mShareThumbnail));
        }
        web.setDescription(mShareContent);
    }

    @SuppressLint("NewApi")
    private void dialogSelDayHours() {
        final View dialog_view = LayoutInflater.from(this).inflate(R.layout.oa_task_myself_time_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.cust_dialog);
        dialog.setContentView(dialog_view);

        final EditText input1 = (EditText) dialog_view.findViewById(R.id.dialog_input_et1);
        final EditText input2 = (EditText) dialog_view.findViewById(R.id.dialog_input_et2);

        TextView sure = (TextView) dialog_view.findViewById(R.id.sure_tv);
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rejects the dialog only when both fields are empty; a single empty field is
                // filled with "0" below so it can be parsed.
                if (AppStringUtils.isEmpty(input1.getText().toString())
                        && AppStringUtils.isEmpty(input2.getText().toString())) {
                    ToastHelper.show(mContext, "请选择时限");
                    return;
                }
                if (AppStringUtils.isEmpty(input1.getText().toString())) {
                    input1.setText("0");
                }
                if (AppStringUtils.isEmpty(input2.getText().toString())) {
                    input2.setText("0");
                }
                // Also rejects an explicit zero in both fields, so at least one of day or hour is
                // positive when the values are stored.
                if (Integer.valueOf(input1.getText().toString()) == 0 && Integer.valueOf(input2.getText().toString()) == 0) {
                    ToastHelper.show(mContext, "请选择时限");
                    return;
                }

                // For example, 1 day and 5 hours shows "1天5小时" and later requests 29 hours; 0 days
                // and 3 hours shows just "3小时".
                day = Integer.valueOf(input1.getText().toString());
                hour = Integer.valueOf(input2.getText().toString());
                ((TextView) getView(R.id.qrcode_tv_end)).setText((day > 0 ? String.valueOf(day) + "天" : "") + (hour) + "小时");

                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each share branch works the same way: without a link it records the target, checks the
        // period and requests a link, returning early; with a link it shares at once.
        switch (v.getId()) {
            case R.id.empty_layout:
                onBackPressed();
                break;
            case R.id.qrcode_btn_end_rl:
                dialogSelDayHours();
                break;
            case R.id.share_wechat_tv:
                // 链接未生成时先请求生成，成功后在回调中分享
                if (StringUtils.isEmpty(mShareUrl)) {
                    // The target is recorded before the period check, so a rejected click still
                    // leaves sharetype pointing at this platform.
                    sharetype = 0;
                    if (day <= 0 && hour <= 0) {
                        ToastHelper.show(this, "请设置有效时间");
                        return;
                    }
                    // The server receives the total in hours as a string; 2 days and 3 hours gives
                    // "51".
                    String time = String.valueOf(day * 24 + hour);
                    forwardBiz.addVisitorTransfer(time, companyid);
                    return;
                }
                shareWeiXinFriend();
                break;
            case R.id.share_qq_tv:
                // Same flow as the WeChat branch, with QQ as target 1.
                if (StringUtils.isEmpty(mShareUrl)) {
                    sharetype = 1;
                    if (day <= 0 && hour <= 0) {
                        ToastHelper.show(this, "请设置有效时间");
                        return;
                    }
                    String time_qq = String.valueOf(day * 24 + hour);
                    forwardBiz.addVisitorTransfer(time_qq, companyid);
                    return;
                }
                shareQQ();
                break;
            case R.id.share_o_inFriend_tv:
                // Same flow, with the in-app contacts screen as target 2.
                if (StringUtils.isEmpty(mShareUrl)) {
                    sharetype = 2;
                    if (day <= 0 && hour <= 0) {
                        ToastHelper.show(this, "请设置有效时间");
                        return;
                    }
                    String time_contacts = String.valueOf(day * 24 + hour);
                    forwardBiz.addVisitorTransfer(time_contacts, companyid);
                    return;
                }
                shareAppChat();
                break;
        }
    }

    // 链接生成后要分享的平台：0 微信，1 QQ，2 通讯录
    private int sharetype = -1;
    /**
     * A completed share finishes this screen; an error or cancel only shows a toast and keeps it
     * open for another try.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(OAForwardVisitorActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(OAForwardVisitorActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    public UMShareListener getShareListener() {
        return shareListener;
    }

    /**
     * 分享给通讯录联系人
     */
    public void shareAppChat() {
        // Finishes any existing contacts screen first, so the one started below is new and
        // receives these extras.
        closeActivity(CommunicationContactsActivity.class);
        // Replaces this activity's own intent with the one for the contacts screen, so getIntent()
        // no longer returns the original extras.
        setIntent(new Intent(this, CommunicationContactsActivity.class));
        getIntent().putExtra("extra:is_share", true);
        if (!TextUtils.isEmpty(mShareUrl)) {
            getIntent().putExtra("extra:share_url", mShareUrl);
        }
        if (!TextUtils.isEmpty(mShareThumbnail)) {
            getIntent().putExtra("extra:share_image_url", mShareThumbnail);
        }
        if (!TextUtils.isEmpty(mShareTitle)) {
            getIntent().putExtra("extra:share_title", mShareTitle);
        }
        if (!TextUtils.isEmpty(mShareContent)) {
            getIntent().putExtra("extra:share_content", mShareContent);
        }
        // The share type is always sent; the other extras are added only when non-empty.
        getIntent().putExtra("extra:share_type", mShareType);
        if (!TextUtils.isEmpty(mShareId)) {
            getIntent().putExtra("extra:share_id", mShareId);
        }
        startActivity(getIntent());
        // Leaves this screen once the contacts screen has been started.
        onBackPressed();
    }

    /**
     * 分享到微信好友
     */
    public void shareWeiXinFriend() {
        // Relies on web having been built by initUMShare; this is reached directly only after
        // onSuccess has set mShareUrl and built web.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * QQ分享
     */
    public void shareQQ() {
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Uses the app-wide activity registry: it finishes the tracked instance of cls and then drops
     * it from the registry.
     */
    public void closeActivity(Class<?> cls) {
        if (App.getInstance().exists(cls)) {
            App.getInstance().getActivity(cls).finish();
            App.getInstance().removeActivity(App.getInstance().getActivity(cls));
        }
    }

    /**
     * Created lazily on the first getView call and keyed by the view's resource id.
     */
    private HashMap viewCache;

    public View getView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A miss calls findViewById and stores the result. A null result is stored as null too,
        // which the get above also treats as a miss, so it is looked up again next time.
        View contentView = (View) viewCache.get(resId);
        if (contentView == null) {
            contentView = findViewById(resId);
            viewCache.put(resId, contentView);
        }
        return contentView;
    }

    /**
     * Drops every cached view so the next getView calls look the views up again.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
