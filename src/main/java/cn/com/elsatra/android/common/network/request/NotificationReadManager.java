/*
 * Lazily created singleton that marks notifications as read. Each call builds a fresh DhNet, posts
 * the caller's parameters to the fixed notification-read endpoint, and lets NotificationReadTask
 * clean up. No result ever reaches the caller.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import java.util.HashMap;

import net.duohuo.dhroid.net.DhNet;

/**
 * 通知已读的请求管理类
 */
public class NotificationReadManager {	
	private static NotificationReadManager instance;

	private NotificationReadManager() {
	}

	public static NotificationReadManager getInstance() {
		if (instance == null) {
			instance = new NotificationReadManager();
		}
		return instance;
	}

	/**
	 * 标记指定的通知为已读
	 */
	public void markNotificationRead(Context c, HashMap<String, Object> param) {
		DhNet net = new DhNet();
		net.addParams(param);
		net.setUrl("http://api.photohome.example/v2/personal/notification/read");
		net.doPost(new NotificationReadTask(this, c, net));
	}

}
