/*
 * Hosts a web page where a plate number is entered for one parking space, and closes when the page
 * reports success. initialize() builds the page URL from AppUrls.baseUrl, the stored token, the
 * company id and the extra:code place code. It then configures the WebView and exposes
 * CarNoJsBridge to scripts as webAndroid. When the page calls carmunber with code 100, the
 * activity sets RESULT_OK and finishes, which OACarNoEditActivity takes as a cue to reload its
 * plates.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.config.AppUrls;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.utils.TitleBarBuilder;

public class OACarNoH5Activity extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String securityKey) {
        setContentView(R.layout.nearby_meitan_fragment);
    }

    @Override
    protected void findView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initialize() {
        String placeCode = getIntent().getStringExtra("extra:code");
        // With no place code, neither the title nor the page is set up, so the screen stays blank.
        if (placeCode == null) return;

        String url = AppUrls.baseUrl + "Company/MyStore/carinfo?key=" + DaoSharedPreferences.getInstance().getToken() + "&company_id=" + DaoSharedPreferences.getInstance().getCompanyId() + "&place_code=" + placeCode;

        new TitleBarBuilder(this).setTitle("输入车牌号")
                .setLeftIcon(R.drawable.back_btn)
                .setLeftClickListener(this).build();

        WebSettings settings = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //允许H5与本地交互
        webView.addJavascriptInterface(new CarNoJsBridge(), "webAndroid");

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // 使用软件渲染层
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
            default:
                break;
        }
    }

    public class CarNoJsBridge {
        @JavascriptInterface
        public void carmunber(int code, String carcode) {
            // Any other code is ignored and the screen stays open.
            if (code == 100) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
