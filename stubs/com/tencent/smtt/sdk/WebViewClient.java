// Stand-in for the Tencent X5 browser SDK (com.tencent.tbs:tbssdk), like WebView.java beside it: the
// X5 page-load callbacks (page finished, load error), here driven by the system WebView that the
// stand-in WebView is, and handed on with the X5 WebView as their view.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

	public void onPageFinished(WebView view, String url) {
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public final void onPageFinished(android.webkit.WebView view, String url) {
		// The cast holds only when this client is set on the WebView here; any other view throws
		// ClassCastException.
		onPageFinished((WebView) view, url);
	}

	@Override
	public final void onReceivedError(android.webkit.WebView view, int errorCode, String description,
			String failingUrl) {
		onReceivedError((WebView) view, errorCode, description, failingUrl);
	}
}
