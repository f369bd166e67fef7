// Stand-in for Baidu push's message receiver base class (com.baidu.android.pushservice, a device push
// service with no published artifact). A plain stand-in with only the callback the app overrides:
// a broadcast with the notification-click action (the service sends one when the user taps a
// push notification) is handed to onNotificationClicked with its title, text and custom content.
// The extra names are this stand-in's own.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
	public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
	public static final String EXTRA_CUSTOM_CONTENT = "extra_extra_custom_content";

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Other actions are ignored; the real receiver also hands bind, unbind, tag and message
		// results to callbacks of their own.
		if (ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
			onNotificationClicked(context, intent.getStringExtra(EXTRA_NOTIFICATION_TITLE),
					intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
		}
	}

	/** customContentString: the JSON the sender attached to the notification */
	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);
}
