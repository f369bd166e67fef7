/*
 * Records the given operation name as a statistics event through StatsAgent; the class can't be
 * instantiated.
 */
package com.torravex.polythirdlibrary.helper;

import android.content.Context;

import com.torravex.polythirdlibrary.stats.StatsAgent;

/**
 * 第三方统计的入口：UserPrefs.notifyOnce 把本次启动后用户的第一个操作交到这里记录
 */
public class ThirdPartyHelper {

    private ThirdPartyHelper() {
    }

    /**
     * @param eventId 操作名，如 "home_company"
     */
    public static void init(Context context, String eventId) {
        StatsAgent.onEvent(context, eventId);
    }
}
