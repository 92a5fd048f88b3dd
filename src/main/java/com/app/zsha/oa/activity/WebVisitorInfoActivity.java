/*
 * Shows an invitation page in a WebView and shares it. The URL, title and text are read from the
 * intent once and reused in every share. WeChat and QQ go through the UMeng ShareAction, with the
 * page as a web link carrying a logo thumbnail. Sharing to a contact opens the contacts screen in
 * share mode with the same URL, title and text. Any other click reaching the listener closes the
 * screen.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.activity.CommunicationContactsActivity;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A visitor's invitation page (IntentKeys.URL), under the invitation's title (IntentKeys.TITLE).
 * The invitation goes on to WeChat, QQ or a contact with the text of IntentKeys.CONTENT.
 */
public class WebVisitorInfoActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    /**
     * These are read once in initialize and reused for the title bar, the WebView, and every share
     * target.
     */
    private String url, title, content;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_web_visitor_info);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.web_view);
        // Only these three views and the title bar's back image click into onClick. The back image
        // is the one that falls through to the default case.
        setViewsOnClick(this, findViewById(R.id.share_wechat_tv), findViewById(R.id.share_qq_tv),
                findViewById(R.id.share_o_inFriend_tv));
    }

    @Override
    protected void initialize() {
        url = getIntent().getStringExtra(IntentKeys.URL);
        title = getIntent().getStringExtra(IntentKeys.TITLE);
        content = getIntent().getStringExtra(IntentKeys.CONTENT);
        new TitleBarBuilder(this).setTitle(title).setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).build();
        // the page's links open here, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat_tv:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_qq_tv:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_o_inFriend_tv:
                // the contacts' share mode sends it as an invitation (share type 8) to the friend picked
                startActivity(new Intent(this, CommunicationContactsActivity.class).putExtra("extra:is_share", true)
                        .putExtra("extra:share_type", 8).putExtra("extra:share_url", url)
                        .putExtra("extra:share_title", title).putExtra("extra:share_content", content));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Builds the same web link for every platform: the page URL, the invitation title, the
     * share_logo thumbnail and the invitation text. Only the target platform differs.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.drawable.share_logo));
        web.setDescription(content);
        new ShareAction(this).setPlatform(platform).withMedia(web).share();
    }
}
