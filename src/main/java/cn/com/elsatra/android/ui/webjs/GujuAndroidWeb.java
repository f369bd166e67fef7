/*
 * Connects page JavaScript to the app: each @JavascriptInterface method either shows a toast,
 * opens the strategy search-or-tag screen through ActivityLauncher, or hands share data to
 * ShareManager for one of the two Weixin targets. Every method uses the Context given to the
 * constructor. Both share methods report their outcome through the one shared
 * platformActionListener, which turns completion, error and cancel into toasts.
 */
package cn.com.elsatra.android.ui.webjs;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torravex.polythirdlibrary.share.ShareManager;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.webview.JsInterface;

import java.util.HashMap;

public class GujuAndroidWeb implements JsInterface {

    /**
     * Set once by the constructor and used for every toast, the screen launch and the ShareManager
     * lookup, including inside the listener.
     */
    Context mContext;
    public GujuAndroidWeb(Context context) {
        this.mContext = context;
    }

    /**
     * 图片查看器
     *
     * @param index  第几张图
     * @param images 装有图片链接的字符串数组
     */
    @JavascriptInterface
    public void onImagesViewer(int index, String[] images) {
        // The toast shows the index, the array length and the link at that index; no viewer is
        // opened.
        ToastUtil.show(mContext,   "图片浏览器，position：" + index + ";size:" + images.length + ";" + images[index]);

    }

    @JavascriptInterface
    public void onStrategyTag(String tag) {
        // The tag is passed as typeName with isSearch set to false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch", false);
        bundle.putString("typeName", tag);
        ActivityLauncher.startContainerActivityWithTitle(mContext, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, bundle);
    }

    @JavascriptInterface
    public void onClickUserImage(String userId) {
        ToastUtil.show(mContext, "您点击了头像" + userId);

    }



    @JavascriptInterface
    public void onShareToWeixin(String title, String description, String targetUrl, String thumbImage) {
        ToastUtil.show(mContext,"正在启动分享");
        // The result comes back through platformActionListener, not as a return value.
        ShareManager.getInstance(mContext).shareToWeixin(title, description, targetUrl, thumbImage, platformActionListener);
    }


    @JavascriptInterface
    public void onShareToWeixinMoments(String title, String description, String targetUrl, String thumbImage) {
        ToastUtil.show(mContext, "正在启动分享");
        ShareManager.getInstance(mContext).shareToWeixinMoments(title, description, targetUrl, thumbImage, platformActionListener);
    }

    /**
     * Shared by both share methods, so the success, error and cancel toasts are the same for
     * either Weixin target.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.show(mContext,"分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtil.show(mContext,"分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.show(mContext,"分享取消");
        }
    };

}
