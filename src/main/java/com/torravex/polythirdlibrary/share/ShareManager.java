/*
 * Routes each share request, whatever its platform, to a single outcome: onError posted to the
 * main thread with a new Platform, the share action and an exception naming the platform. The
 * listener is chosen per call, and a default listener can be set or cleared on the shared
 * instance.
 */
package com.torravex.polythirdlibrary.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方分享（ShareSDK）。结果回调到传入的监听，未传时回调到 setActionListener 设置的监听。
 * 当前的 ShareSDK 没有可用的分享平台客户端，分享以 onError 结束，和 ShareSDK 在未安装客户端时一样。
 */
public class ShareManager {

    /**
     * Platform names share accepts; the two Weixin methods pass the first two.
     */
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String QZONE = "QZone";
    public static final String SINA_WEIBO = "SinaWeibo";

    /** ShareSDK 的分享动作 */
    private static final int ACTION_SHARE = 9;

    private static ShareManager instance;

    /**
     * Application context, so the shared instance holds no Activity.
     */
    private final Context context;
    private PlatformActionListener actionListener;

    private ShareManager(Context context) {
        this.context = context.getApplicationContext();
        ShareSDK.initSDK(this.context);
    }

    /**
     * Synchronized so concurrent first calls build a single instance; later calls ignore their
     * context.
     */
    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /**
     * 默认的分享结果监听
     */
    public void setActionListener(PlatformActionListener listener) {
        actionListener = listener;
    }

    /**
     * 清除默认的分享结果监听
     */
    public void reset() {
        actionListener = null;
    }

    public void shareToWeixin(String title, String text, String url, String imageUrl, PlatformActionListener listener) {
        share(WECHAT, title, text, url, imageUrl, listener);
    }

    public void shareToWeixinMoments(String title, String text, String url, String imageUrl, PlatformActionListener listener) {
        share(WECHAT_MOMENTS, title, text, url, imageUrl, listener);
    }

    /**
     * @param platform WECHAT、WECHAT_MOMENTS、QZONE 或 SINA_WEIBO
     * @param url      分享的链接
     * @param imageUrl 分享的图片或缩略图地址
     */
    public void share(final String platform, String title, String text, String url, String imageUrl,
                      PlatformActionListener listener) {
        // The listener is fixed at call time, so a later reset or setActionListener doesn't change
        // who gets this share's result; with neither listener, nothing happens at all.
        final PlatformActionListener target = listener != null ? listener : actionListener;
        if (target == null) {
            return;
        }
        // The result arrives later on the main thread, as ShareSDK's callbacks do.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(new Platform(), ACTION_SHARE,
                        new IllegalStateException(platform + " client is not available"));
            }
        });
    }
}
