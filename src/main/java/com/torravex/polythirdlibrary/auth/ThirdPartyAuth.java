/*
 * Starts an authorization on the QQ, SinaWeibo or Wechat platform and reports the result to a
 * ShareSDK PlatformActionListener. Every request, whatever the platform, ends with onError posted
 * to the main thread, carrying a new Platform, the authorizing action and an exception naming the
 * platform.
 */
package com.torravex.polythirdlibrary.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方授权登录（QQ、微博、微信，ShareSDK）。授权成功时监听的 onComplete 从 Platform.getDb()
 * 取帐号信息。当前的 ShareSDK 没有可用的平台客户端，授权以 onError 结束，和 ShareSDK 在未安装客户端时一样。
 */
public class ThirdPartyAuth {

    private static final String QQ = "QQ";
    private static final String SINA_WEIBO = "SinaWeibo";
    private static final String WECHAT = "Wechat";

    /** ShareSDK 的授权动作 */
    private static final int ACTION_AUTHORIZING = 1;

    /**
     * Created on the first getInstance call, so ShareSDK is initialized once, with the context of
     * that first call.
     */
    private static ThirdPartyAuth instance;

    private ThirdPartyAuth(Context context) {
        ShareSDK.initSDK(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls build a single instance; later calls ignore their
     * context.
     */
    public static synchronized ThirdPartyAuth getInstance(Context context) {
        if (instance == null) {
            instance = new ThirdPartyAuth(context);
        }
        return instance;
    }

    public void authorizeQq(PlatformActionListener listener) {
        authorize(QQ, listener);
    }

    public void authorizeWeibo(PlatformActionListener listener) {
        authorize(SINA_WEIBO, listener);
    }

    public void authorizeWeixin(PlatformActionListener listener) {
        authorize(WECHAT, listener);
    }

    private void authorize(final String platform, final PlatformActionListener listener) {
        // The result arrives later on the main thread, as ShareSDK's callbacks do.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new Platform(), ACTION_AUTHORIZING,
                        new IllegalStateException(platform + " client is not available"));
            }
        });
    }
}
