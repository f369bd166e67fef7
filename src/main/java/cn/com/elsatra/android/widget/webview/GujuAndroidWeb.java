/*
 * Holds the methods a web page can call on the native side, each marked @JavascriptInterface so
 * the WebView exposes it. Every call uses the Context given at construction. One shows a toast
 * about the chosen picture, one opens the strategy search screen for a type, and two start a share
 * through ShareManager. Both share calls report to the single shareListener this object creates.
 */
package cn.com.elsatra.android.widget.webview;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.torravex.polythirdlibrary.share.ShareManager;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.webview.JsInterface;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.sharesdk.framework.PlatformActionListener;

public class GujuAndroidWeb implements JsInterface {
    Context context;

    public GujuAndroidWeb(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showImageBrowser(int position, String[] pictureUrls) {

		// position must be a valid index into pictureUrls, since that entry is read directly for
		// the message.
		Toast.makeText(context,
				"图片浏览器，position：" + position + ";size:" + pictureUrls.length + ";" + pictureUrls[position],
				Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void openSearchByType(String caseType) {

        Bundle params = new Bundle();
        // The bundle carries isSearch false and the page's type name to the container activity
        // opened for the search-or-tag tag.
        params.putBoolean("isSearch", false);
        params.putString("typeName", caseType);
		ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, params);
    }


    @JavascriptInterface
    public void shareLink(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        ShareManager.getInstance(context).shareToWeixin(title, desc, url, thumbnailUrl, shareListener);
    }

    @JavascriptInterface
    public void shareImage(String title, String desc, String url, String thumbnailUrl) {
        ToastUtil.showToast(context, "正在启动分享");
        ShareManager.getInstance(context).shareToWeixin(title, desc, url, thumbnailUrl, shareListener);
    }

    /**
     * Built once per instance during field initialization, so both share methods report to the
     * same listener object.
     */
    private PlatformActionListener shareListener = new ShareResultListener(this);
}
