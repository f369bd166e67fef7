package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Message;

/**
 * 消息列表
 *
 */
public interface MessageCallBack {

	/**
	 * The parameter shares its type's name, Message, and holds the parsed message list.
	 */
	public void onSucceedPostMessageCallBack(Message Message);
	
	public void onErrorPostMessageCallBack(String result);
}
