/*
 * Exposes two share calls to page JavaScript. Each shows a toast, then passes the page's title,
 * description, link and thumbnail to ShareManager.
 */
package cn.com.elsatra.android.widget.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.torravex.polythirdlibrary.share.ShareManager;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.webview.JsInterface;

public class WebAppShareInterface implements JsInterface {
    Context context;

    public WebAppShareInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void shareLink(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        // A fresh listener per call is the only difference between the two methods:
        // LinkShareListener here, ImageShareListener below.
        ShareManager.getInstance(context).shareToWeixin(title, desc, url, thumbnailUrl, new LinkShareListener(this));
    }

    @JavascriptInterface
    public void shareImage(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        ShareManager.getInstance(context).shareToWeixin(title, desc, url, thumbnailUrl, new ImageShareListener(this));
    }
}
