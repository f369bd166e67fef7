/*
 * Configures an X5 WebView once in init, which both constructors call, and routes page events
 * through the two SDK clients to a single X5WebViewListener. Each callback checks the listener
 * when it fires, so the listener may be set, replaced or set to null at any time, and events that
 * arrive while none is set are dropped.
 */
package cn.com.elsatra.android.ui.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核的 WebView：开启 JS 和 DOM 存储、页面适应屏幕宽度，链接在本页打开；
 * 加载进度、页面标题、加载完成和出错交给 X5WebViewListener
 */
public class X5WebView extends WebView {

    private X5WebViewListener x5WebViewListener;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A wide viewport combined with overview mode lays the page out at its declared width and
        // then zooms out to fit the screen.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (x5WebViewListener != null) {
                    x5WebViewListener.loadingFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (x5WebViewListener != null) {
                    x5WebViewListener.loadingError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (x5WebViewListener != null) {
                    // newProgress runs from 0 to 100 and may be reported several times for one
                    // load.
                    x5WebViewListener.loadingProcess(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title may be reported more than once for a page, so the listener should just
                // keep the latest value.
                if (x5WebViewListener != null) {
                    x5WebViewListener.onWebTitle(title);
                }
            }
        });
    }

    public void setX5WebViewListener(X5WebViewListener x5WebViewListener) {
        this.x5WebViewListener = x5WebViewListener;
    }
}
