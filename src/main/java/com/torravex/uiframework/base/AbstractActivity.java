/*
 * Keeps a MainHandler built from this activity registered with MessageCenter while the activity is
 * in the foreground, and shows both plain notices and dialog requests as long toasts. Registration
 * happens in onCreate and again in each onResume, and onPause asks MessageCenter to drop it. As a
 * result, MessageCenter's main handler follows whichever activity resumed most recently.
 * Subclasses supply the rest of ActivityCallback and FragmentNavigator.
 */
package com.torravex.uiframework.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.MainHandler;
import com.torravex.uiframework.base.callback.ActivityCallback;
import com.torravex.uiframework.base.callback.FragmentNavigator;

public abstract class AbstractActivity extends FragmentActivity implements ActivityCallback, FragmentNavigator {
    private MainHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registMainHandler();//activity启动时注册
    }

    /**
     * 注册主线程Handler
     */
    private void registMainHandler() {
        // A new MainHandler is created on every registration and replaces the one held in the
        // field.
        mHandler = new MainHandler(this);
        MessageCenter.setMainHandler(mHandler);//注册主线程handler
    }

    /**
     * 移除主线程Handler
     */
    private void removeMainHandler() {
        MessageCenter.removeMainHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so this activity's handler is handed to
        // MessageCenter only between resume and pause.
        removeMainHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registMainHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 提示文案
     */
    @Override
    public void onToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示dialog（以Toast提示）
     */
    @Override
    public void onShowDialog(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
