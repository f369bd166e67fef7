/*
 * Callback pair: success gets a LoginBean, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.LoginBean;

public interface LoginCallBack {
	void onSucceedLoginCallBack(LoginBean loginBean);
	void onErrorCallBack(String msg);
}
