/*
 * The same toast-reporting listener, with its context taken from a WebAppShareInterface.
 */
package cn.com.elsatra.android.widget.webview;

/**
 * 页面分享链接的结果
 */
class LinkShareListener extends ShareResultListener {

    LinkShareListener(WebAppShareInterface shareInterface) {
        super(shareInterface.context);
    }
}
