/*
 * Runs on the main looper, whatever thread creates it, and turns the two message kinds sent by
 * MessageCenter into calls on its one Activity. MSG_FRAGMENT carries the fragment type in arg1 and
 * a Bundle in obj; MSG_TITLE carries the title String in obj.
 */
package com.torravex.uiframework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torravex.uiframework.base.AbstractActivity;

/**
 * 主线程 Handler，把 MessageCenter 的消息交给所绑定的 Activity
 */
public class MainHandler extends Handler {

    static final int MSG_FRAGMENT = 1;
    static final int MSG_TITLE = 2;

    private final AbstractActivity activity;

    public MainHandler(AbstractActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    AbstractActivity getActivity() {
        return activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The activity may have finished while the message was queued.
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_FRAGMENT:
                activity.handleFragment(msg.arg1, (Bundle) msg.obj);
                break;
            case MSG_TITLE:
                activity.setTopTitleName((String) msg.obj);
                break;
            // Unknown message kinds are ignored.
            default:
                break;
        }
    }
}
