/*
 * Success and failure both arrive as plain result strings.
 */
package cn.com.elsatra.android.common.network.callback;

/**
 * 通话任务得到手机的code
 *
 */
public interface PhoneCodeCallBack{

	public void onSucceedCodeCallBack(String result);
	
	public void onErrorCodeCallBack(String result);

}
