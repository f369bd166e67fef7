/*
 * Passes the load-finished notice to WebViewChrome's listener when run; the listener is checked at
 * run time, and a null listener gets nothing.
 */
package com.torravex.uiframework.view.webview;

/**
 * 在主线程通知页面加载完成
 */
class LoadingFinishedRunnable implements Runnable {
    private final WebViewChrome webViewChrome;

    LoadingFinishedRunnable(WebViewChrome webViewChrome) {
        this.webViewChrome = webViewChrome;
    }

    @Override
    public void run() {
        if (webViewChrome.webViewListener != null) {
            webViewChrome.webViewListener.loadingFinished();
        }
    }
}
