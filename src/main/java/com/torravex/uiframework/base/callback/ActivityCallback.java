package com.torravex.uiframework.base.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Fragment --> Activity相关接口
 *
 */
public interface ActivityCallback {
    //处理跳转到不同的Fragment指令
    void handleFragment(int type, Bundle data);

    //导航跳转--Activity
    void onStartActivity(Intent intent);

    //接收回调，加载状态框
    void onLoadingState(boolean show);

    //提示文案
    void onToast(String msg);

    //显示dialog
    void onShowDialog(String msg);

    //显示/隐藏 progress 加载框
    void onShowProgress(boolean isShow, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    //设置当前页面的标题
    void setTopTitleName(String topTitleName);
}
