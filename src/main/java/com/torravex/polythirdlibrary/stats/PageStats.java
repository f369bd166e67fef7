/*
 * Pairs page tracking with session tracking: a start call records page entry and resume for the
 * context, and the end call, given the same page name, records exit and pause.
 */
package com.torravex.polythirdlibrary.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面统计（友盟）：onResume 时 onPageStart，onPause 时用同一个页面名 onPageEnd
 */
public class PageStats {

    private PageStats() {
    }

    public static void onPageStart(String pageName, Context context) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void onPageEnd(String pageName, Context context) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }
}
