/*
 * Wraps a function the page passed to the bridge as a weak WebView reference, a scope name and an
 * index. apply packs its arguments into a JSON array and loads a javascript: URL that calls that
 * scope's __callback with the index. For example, scope "b", index 2 and arguments (1, "x") give
 * javascript:window['b'].__callback(2,[1,"x"]);. Since the view is held weakly, a callback kept
 * after its WebView is collected throws JsCallbackException.
 */
package com.torravex.uiframework.view.webview.jsbridge;

import android.webkit.WebView;

import org.json.JSONArray;

import java.lang.ref.WeakReference;

/**
 * 页面调用 JS 桥时传入的 function：apply 在页面里调用它一次，参数按 JSON 传过去
 */
public class JsCallback {
    private final WeakReference<WebView> webViewRef;
    private final String scopeName;
    private final int index;

    JsCallback(WebView webView, String scopeName, int index) {
        this.webViewRef = new WeakReference<WebView>(webView);
        this.scopeName = scopeName;
        this.index = index;
    }

    /** 须在主线程调用 */
    public void apply(Object... args) throws JsCallbackException {
        WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("the WebView of this callback has been released");
        }
        JSONArray values = new JSONArray();
        for (Object arg : args) {
            values.put(arg);
        }
        webView.loadUrl("javascript:window['" + scopeName + "'].__callback(" + index + "," + values + ");");
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }
}
