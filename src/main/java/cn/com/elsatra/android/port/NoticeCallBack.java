package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.NotificationBean;

/**
 * Reports a NotificationBean on success, or error text.
 */
public interface NoticeCallBack {
	void onSucceedNotificaCallBack(NotificationBean json);
	void onErrorNotificaCallBack(String msg);
}
