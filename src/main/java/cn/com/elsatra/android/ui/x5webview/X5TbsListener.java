/*
 * Logs each X5 core download and install callback under the tag "app", with the code or percent as
 * given, and does nothing else.
 */
package cn.com.elsatra.android.ui.x5webview;

import android.util.Log;

import com.tencent.smtt.sdk.TbsListener;

/**
 * X5 内核下载、安装的进度只记日志
 */
class X5TbsListener implements TbsListener {

    @Override
    public void onDownloadFinish(int code) {
        Log.d("app", "onDownloadFinish: " + code);
    }

    @Override
    public void onInstallFinish(int code) {
        Log.d("app", "onInstallFinish: " + code);
    }

    @Override
    public void onDownloadProgress(int percent) {
        Log.d("app", "onDownloadProgress: " + percent);
    }
}
