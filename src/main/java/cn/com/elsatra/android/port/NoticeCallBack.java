/*
 * Callback pair: success gets a NotificationBean, failure gets a message string back.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.NotificationBean;

public interface NoticeCallBack {
	void onSucceedNotificaCallBack(NotificationBean notificationBean);
	void onErrorNotificaCallBack(String msg);
}
