package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Message;

/**
 * 消息列表
 *
 */
public interface MessageCallBack {

	/**
	 * The parameter message holds the parsed message list.
	 */
	public void onSucceedPostMessageCallBack(Message message);
	
	public void onErrorPostMessageCallBack(String result);
}
