/*
 * Receives X5 init callbacks from QbSdk and logs only the view-init success flag.
 */
package cn.com.elsatra.android.ui.x5webview;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class TbsInitCallback implements QbSdk.PreInitCallback {

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean success) {
        // x5內核初始化完成的回调
        Log.e("app"," onViewInitFinished is " + success);
    }
}
