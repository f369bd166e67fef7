/*
 * Reports the registration check's success or error outcome as a raw string.
 */
package cn.com.elsatra.android.common.network.callback;

/**
 * 通话任务,电话号码是否被注册
 *
 */
public interface PhoneResultCallBack{

	public void onSucceedPhoneResult(String result);
	
	public void onErrorPhoneResult(String result);
	

}
