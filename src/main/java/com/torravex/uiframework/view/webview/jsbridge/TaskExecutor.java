/*
 * Runs tasks on the main thread through one Handler bound to the main Looper; the class has only
 * static members and cannot be instantiated.
 */
package com.torravex.uiframework.view.webview.jsbridge;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class TaskExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    /** delayMillis 毫秒后在主线程执行 task */
    public static void postDelayed(int delayMillis, Runnable task) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }
}
