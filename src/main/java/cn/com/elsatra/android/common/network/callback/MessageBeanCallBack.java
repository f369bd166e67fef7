package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.MessageBean;

/**
 * 消息列表
 *
 */
public interface MessageBeanCallBack {

	/**
	 * The parameter messageBean holds a MessageBean.
	 */
	public void onSucceedLetterCallBack(MessageBean messageBean);
	
	public void onErrorLetterCallBack(String result);
}
