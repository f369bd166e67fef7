/*
 * Callback pair: success gets the posted Message, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Message;

public interface SendPostCallBack {
	void onSucceedPostMessageCallBack(Message message);
	void onErrorPostMessageCallBack(String msg);
}
