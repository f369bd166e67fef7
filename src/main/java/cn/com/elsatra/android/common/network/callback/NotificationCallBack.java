/*
 * Receives a NotificationBean on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.NotificationBean;

/**
 * 消息通知
 *
 */
public interface NotificationCallBack {
	
	public void onSucceedNotificaCallBack(NotificationBean notificationBean);
	
	public void onErrorNotificaCallBack(String result);
}
