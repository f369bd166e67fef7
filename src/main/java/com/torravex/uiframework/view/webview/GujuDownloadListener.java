/*
 * Hands a download the page starts to another app, by sending the URL in an ACTION_VIEW intent
 * through WebViewChrome's context.
 */
package com.torravex.uiframework.view.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页面里的下载链接交给系统浏览器去下载
 */
class GujuDownloadListener implements DownloadListener {
    private final WebViewChrome webViewChrome;

    GujuDownloadListener(WebViewChrome webViewChrome) {
        this.webViewChrome = webViewChrome;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            webViewChrome.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
