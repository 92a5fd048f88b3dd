/*
 * Loads the URL from IntentKeys.EXTRA_URL into one WebView under a title bar that has only a back
 * image, which closes the screen.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;

/**
 * A web page (IntentKeys.EXTRA_URL).
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        // the page's links open here, not in a browser
        webView.setWebViewClient(new WebViewClient());
        // Loaded after the WebViewClient is set, so redirects of even the first page stay in the
        // view.
        webView.loadUrl(getIntent().getStringExtra(IntentKeys.EXTRA_URL));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
