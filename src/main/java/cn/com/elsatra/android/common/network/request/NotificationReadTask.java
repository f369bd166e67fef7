/*
 * Completion handler for NotificationReadManager.markNotificationRead. It ignores the response and
 * only cleans the DhNet created for that request. Errors fall through to NetTask's default
 * handling, since onErray is not overridden.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 标记指定的通知为已读
 * 
 */
class NotificationReadTask extends NetTask {
	private final DhNet net;
	final NotificationReadManager manager;

	NotificationReadTask(NotificationReadManager manager, Context c, DhNet net) {
		super(c);
		this.manager = manager;
		this.net = net;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
	}
}
