/*
 * Tells WebViewChrome when each page load ends or fails, and requests bridge injection again
 * whenever a page finishes.
 */
package com.torravex.uiframework.view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成或出错时通知 WebViewChrome；链接在本 WebView 里打开
 */
class GujuWebViewClient extends WebViewClient {
    private final WebViewChrome webViewChrome;

    GujuWebViewClient(WebViewChrome webViewChrome) {
        this.webViewChrome = webViewChrome;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge request comes before the finished notice.
        webViewChrome.injectJsBridge();
        webViewChrome.notifyLoadingFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Uses the older error callback, which carries an error code, a description and the
        // failing URL.
        webViewChrome.notifyLoadingError();
    }
}
