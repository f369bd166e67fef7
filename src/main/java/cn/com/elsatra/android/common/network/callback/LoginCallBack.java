/*
 * Receives a LoginBean on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.LoginBean;

public interface LoginCallBack {
	public void onSucceedLogin(LoginBean loginBean);
	
	public void onErrorLogin(String result);
	
}
