package cn.com.elsatra.android.ui.x5webview;

/**
 * Declares no members and is visible only inside this package.
 */
interface X5WebViewTag {
}
