/*
 * Registers X5TbsListener with QbSdk first, then starts the X5 environment with a logging
 * TbsInitCallback.
 */
package cn.com.elsatra.android.ui.x5webview;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {

    public static void initialize(Context context) {
        // 初始化X5内核环境
        TbsInitCallback cb = new TbsInitCallback();
        QbSdk.setTbsListener(new X5TbsListener());
        QbSdk.initX5Environment(context, cb);
    }
}
