/*
 * Carries one progress value captured at construction and hands it to WebViewChrome's listener
 * when run, skipping delivery if the listener is null by then.
 */
package com.torravex.uiframework.view.webview;

/**
 * 在主线程通知加载进度（0-100）
 */
class LoadingProgressRunnable implements Runnable {
    private final WebViewChrome webViewChrome;
    private final int progress;

    LoadingProgressRunnable(WebViewChrome webViewChrome, int progress) {
        this.webViewChrome = webViewChrome;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (webViewChrome.webViewListener != null) {
            webViewChrome.webViewListener.loadingProcess(progress);
        }
    }
}
