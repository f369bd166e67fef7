/*
 * Records custom statistics events through MobclickAgent, either by id alone or with string
 * attributes, for whatever context is passed; the class holds no state and can't be instantiated.
 */
package com.torravex.polythirdlibrary.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 自定义事件统计（友盟）
 */
public class StatsAgent {

    private StatsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * @param attributes 事件的属性，如 {"areaText": "90平米"}
     */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(context, eventId, attributes);
    }
}
