package com.torravex.uiframework;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

/**
 * Fragment 与宿主 Activity 之间的消息中心：消息经当前注册的 MainHandler 在主线程交给 Activity。
 * 没有注册 Handler 时（宿主不是 AbstractActivity，或已 onPause）消息被丢弃。
 */
public class MessageCenter {

    /**
     * The handler messages go to; each setMainHandler replaces it, and removeMainHandler clears it
     * no matter who set it.
     */
    private static MainHandler mainHandler;

    private MessageCenter() {
    }

    public static void setMainHandler(MainHandler handler) {
        mainHandler = handler;
    }

    public static void removeMainHandler() {
        mainHandler = null;
    }

    /**
     * 切换到 type 对应的 Fragment，由 Activity 的 handleFragment 处理
     */
    public static void sendFragmentMessage(int type, Bundle data) {
        send(MainHandler.MSG_FRAGMENT, type, data);
    }

    /**
     * 设置宿主 Activity 标题栏的标题
     */
    public static void setTitle(String title) {
        send(MainHandler.MSG_TITLE, 0, title);
    }

    /**
     * 当前宿主 Activity，没有时为 null
     */
    public static Context getContext() {
        // Read once into a local so a removeMainHandler on another thread between the check and
        // the use can't leave it null; send does the same.
        MainHandler handler = mainHandler;
        return handler != null ? handler.getActivity() : null;
    }

    private static void send(int what, int arg, Object obj) {
        MainHandler handler = mainHandler;
        if (handler != null) {
            // arg2 is always 0; for titles arg1 is 0 too and only obj matters.
            Message msg = handler.obtainMessage(what, arg, 0, obj);
            handler.sendMessage(msg);
        }
    }
}
