package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * A visitor's invitation page (IntentKeys.URL), under the invitation's title (IntentKeys.TITLE).
 */
public class WebVisitorInfoActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_web_visitor_info);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle(getIntent().getStringExtra(IntentKeys.TITLE)).setLeftImage(R.drawable.back_btn)
                .setLeftOnClickListener(this).build();
        // the page's links open here, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(IntentKeys.URL));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
