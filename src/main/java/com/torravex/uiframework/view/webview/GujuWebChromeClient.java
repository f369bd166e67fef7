/*
 * Passes a WebView's chrome events on to the owning WebViewChrome. Progress updates also request
 * JS bridge injection, titles go to its listener, prompt() text is offered to its JsCallJava, and
 * file chooser requests from both the old and the new platform callbacks go to its chooser
 * methods.
 */
package com.torravex.uiframework.view.webview;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度、页面标题和选文件交给 WebViewChrome；页面经 prompt() 对 JS 桥的调用在这里转给 Java
 */
class GujuWebChromeClient extends WebChromeClient {
    /** 进度到这里时页面的 window 已可用，开始注入 JS 桥 */
    private static final int INJECT_PROGRESS = 25;

    private final WebViewChrome webViewChrome;

    GujuWebChromeClient(WebViewChrome webViewChrome) {
        this.webViewChrome = webViewChrome;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Requested on every progress update at or above 25, so it can be requested several times
        // during one page load.
        if (newProgress >= INJECT_PROGRESS) {
            webViewChrome.injectJsBridge();
        }
        webViewChrome.notifyLoadingProcess(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webViewChrome.webViewListener != null) {
            webViewChrome.webViewListener.onWebTitle(title);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Null means there is no bridge, or the message is not a call for it; the default prompt
        // handling then runs.
        String answer = webViewChrome.jsCallJava == null ? null : webViewChrome.jsCallJava.call(view, message);
        if (answer == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        // Confirming returns the JSON answer as prompt()'s value, and returning true tells WebView
        // the prompt has been handled.
        result.confirm(answer);
        return true;
    }

    /** Android 5.0 以前选文件的回调（系统隐藏方法，不能加 @Override） */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // When the chooser is not shown, the callback gets null so the page's pending file request
        // is answered.
        if (!webViewChrome.showFileChooser(uploadMsg, acceptType)) {
            uploadMsg.onReceiveValue(null);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // MODE_OPEN_MULTIPLE becomes the multi-select flag; the returned value tells WebView
        // whether the request was taken.
        return webViewChrome.showFileChooserForAndroid5(filePathCallback,
                fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE,
                fileChooserParams.getAcceptTypes());
    }
}
