/*
 * Passes a load-error notice to WebViewChrome's listener when run, and does nothing if no listener
 * is set at that moment.
 */
package com.torravex.uiframework.view.webview;

/**
 * 在主线程通知页面加载出错
 */
class LoadingErrorRunnable implements Runnable {
    private final WebViewChrome webViewChrome;

    LoadingErrorRunnable(WebViewChrome webViewChrome) {
        this.webViewChrome = webViewChrome;
    }

    @Override
    public void run() {
        // release() may have dropped the listener after this was posted.
        if (webViewChrome.webViewListener != null) {
            webViewChrome.webViewListener.loadingError();
        }
    }
}
