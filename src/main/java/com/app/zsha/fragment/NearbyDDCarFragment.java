/*
 * Hosts a WebView that opens one fixed external page inside the fragment, reusing the
 * nearby_meitan_fragment layout. initialize sets every WebView option before the single loadUrl
 * call, so the page loads with scripts, DOM storage and wide-viewport layout already in effect.
 */
package com.app.zsha.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;

public class NearbyDDCarFragment extends BaseFragment {

    private WebView webView;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String TAG) {
        return inflater.inflate(R.layout.nearby_meitan_fragment, container, false);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initialize() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Software layering is applied only from API 11, the level where setLayerType exists.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        String appId="http://common.diditaxi.com.cn/general/webEntry?wx=true&code=WX_AUTH_CODE_PLACEHOLDER&state=123";
        webView.loadUrl(appId);
    }

    @Override
    public void onClick(View v) {

    }
}
