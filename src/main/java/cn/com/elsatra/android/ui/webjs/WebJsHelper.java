/*
 * Static helpers that page scripts reach through a WebView. Each one uses the WebView's Context to
 * check login state in UserPrefs, read the user id or app version name, close the hosting
 * Activity, or answer a JsCallback after a delay through TaskExecutor.
 */
package cn.com.elsatra.android.ui.webjs;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.AppInfo;

import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.webview.jsbridge.JsCallback;
import com.torravex.uiframework.view.webview.jsbridge.TaskExecutor;

public class WebJsHelper {

    /**
     * Returns true only when the user was not logged in and the login screen was started; a
     * logged-in user gets a toast and false.
     */
    public static boolean login(WebView webView) {
        if (!UserPrefs.getInstance(webView.getContext()).isLoggedIn()) {
            ActivityLauncher.startLoginActivity(webView.getContext(), new Bundle());
            return true;
        } else {
            ToastUtil.showMessage(webView.getContext(), "您已经登陆过");
        }
        return false;
    }

    public static String getUserId(WebView webView) {
        return UserPrefs.getInstance(webView.getContext()).getUserId();
    }

    public static String getAppVersionName(WebView webView) {
        return AppInfo.loadVersionName(webView.getContext());
    }

    public static void goBack(WebView webView) {
        if (webView.getContext() instanceof Activity) {
            ((Activity) webView.getContext()).finish();
        }
    }

    public static void delayJsCallBack(WebView webView, final int delaySeconds, final String backMsg, final JsCallback jsCallback) {
        // Seconds become milliseconds, so a delay of 3 posts the callback 3000 ms later with
        // backMsg as its single argument.
        TaskExecutor.postDelayed(delaySeconds * 1000, new Runnable() {
            @Override
            public void run() {
                try {
                    jsCallback.apply(new Object[]{backMsg});
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
