/*
 * Turns each of the three share outcomes (complete, error and cancel) into a toast in the stored
 * context. The platform, action, result and error details are not used.
 */
package cn.com.elsatra.android.widget.webview;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;

/**
 * 页面发起的分享的结果，用 Toast 告诉用户
 */
class ShareResultListener implements PlatformActionListener {
    private final Context context;

    /**
     * Reads the context field of androidWeb, so a null argument throws at construction.
     */
    ShareResultListener(GujuAndroidWeb androidWeb) {
        this(androidWeb.context);
    }

    ShareResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ToastUtil.showToast(context, "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.showToast(context, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.showToast(context, "分享取消");
    }
}
