/*
 * Callback pair: success gets a MessageBean, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.MessageBean;

public interface NoticeLetterCallBack {
	void onSucceedLetterCallBack(MessageBean messageBean);
	void onErrorLetterCallBack(String msg);
}
