package com.torravex.uiframework.view.webview;

/**
 * 标记接口：实现它的类以 addJavascriptInterface 交给页面，方法用 @JavascriptInterface 标注
 */
public interface JsInterface {
}
