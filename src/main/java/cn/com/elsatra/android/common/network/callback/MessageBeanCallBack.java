package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.MessageBean;

/**
 * 消息列表
 *
 */
public interface MessageBeanCallBack {

	/**
	 * The parameter named List holds a MessageBean, not a java.util.List.
	 */
	public void onSucceedLetterCallBack(MessageBean List);
	
	public void onErrorLetterCallBack(String result);
}
