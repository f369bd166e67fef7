package cn.com.elsatra.android.widget.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.com.elsatra.android.common.share.ShareManager;
import cn.com.elsatra.android.util.ToastUtil;

public class WebAppShareInterface implements JsBridge {
    Context context;

    public WebAppShareInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void shareLink(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        ShareManager.getInstance(context).shareLink(title, desc, url, thumbnailUrl, new LinkShareListener(this));
    }

    @JavascriptInterface
    public void shareImage(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        ShareManager.getInstance(context).shareImage(title, desc, url, thumbnailUrl, new ImageShareListener(this));
    }
}
