package com.welvenor.baigelimall.widget;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * For goods-detail HTML: once the page has loaded, its images are fitted to the width and a tap on
 * one calls App.openImage(urls as a JSON array, index), which {@link OpenImageInterfaceJS} serves.
 */
public class ImageFullWebViewClient extends WebViewClient {
    private static final String IMAGE_CLICK_SCRIPT = "(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){"
            + "imgs[j].style.maxWidth='100%';imgs[j].style.height='auto';"
            + "(function(n){imgs[n].onclick=function(){window.App.openImage(JSON.stringify(urls),n);};})(j);"
            + "}})()";

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(IMAGE_CLICK_SCRIPT, null);
    }
}
