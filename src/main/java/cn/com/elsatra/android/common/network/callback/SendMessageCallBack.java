/*
 * Receives a SendMessageBean after sending succeeds, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.SendMessageBean;

/**
 * 发送消息
 *
 */
public interface SendMessageCallBack {

	public void onSucceedSendMessageCallBack(SendMessageBean sendMessageBean);
	
	public void onErrorSendMessageCallBack(String result);
}
