package cn.com.elsatra.android.ui.x5webview;

/**
 * Callbacks from X5WebView to its host for title, progress, finish and error.
 */
public interface X5WebViewListener {

    /**
     * 加载结束
     */
    void loadingFinished();

    void onWebTitle(String webTitle);

    void loadingProcess(int newProgress);

    void loadingError();
}
