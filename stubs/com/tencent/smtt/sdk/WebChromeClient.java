// Stand-in for the Tencent X5 browser SDK (com.tencent.tbs:tbssdk), like WebView.java beside it: the
// X5 page callbacks (load progress, page title), here driven by the system WebView that the
// stand-in WebView is, and handed on with the X5 WebView as their view.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

	public void onProgressChanged(WebView view, int newProgress) {
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	@Override
	public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
		// The cast holds only when this client is set on the WebView here; any other view throws
		// ClassCastException.
		onProgressChanged((WebView) view, newProgress);
	}

	@Override
	public final void onReceivedTitle(android.webkit.WebView view, String title) {
		onReceivedTitle((WebView) view, title);
	}
}
