/*
 * Callback pair: success gets a SendMessageBean, failure gets a message string back.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.SendMessageBean;

public interface SendLetterCallBack {
	void onSucceedSendMessageCallBack(SendMessageBean sendMessageBean);
	void onErrorSendMessageCallBack(String msg);
}
