package com.welvenor.baselibrary.ui;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.welvenor.baselibrary.R;
import com.welvenor.baselibrary.databinding.BaselibActivityWebviewBinding;

/**
 * Shows a web page or rich text under a title. Extras: "webview_title"; "webview_type", where
 * {@link #TYPE_URL} loads "webview_content" as a URL and {@link #TYPE_HTML} shows it as HTML.
 */
public class BaseWebviewActivity extends BaseActivity<BaselibActivityWebviewBinding> {
    public static final int TYPE_URL = 2;
    public static final int TYPE_HTML = 3;

    @Override
    protected int getContentView() {
        return R.layout.baselib_activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        getTvTitle().setText(getIntent().getStringExtra("webview_title"));
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this page rather than in a browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("webview_content");
        if (content == null) {
            content = "";
        }
        if (getIntent().getIntExtra("webview_type", TYPE_URL) == TYPE_URL) {
            mBinding.webView.loadUrl(content);
        } else {
            // Rich text from the server: fit it to the screen width.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                    + content + "</body></html>";
            mBinding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
