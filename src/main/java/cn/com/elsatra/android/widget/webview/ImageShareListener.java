/*
 * Share result listener that takes its context for the toasts from a WebAppShareInterface.
 */
package cn.com.elsatra.android.widget.webview;

/**
 * 页面分享图片的结果
 */
class ImageShareListener extends ShareResultListener {

    ImageShareListener(WebAppShareInterface shareInterface) {
        super(shareInterface.context);
    }
}
