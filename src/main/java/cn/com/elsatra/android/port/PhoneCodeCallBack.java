/*
 * Callback pair: success and failure each receive a message string.
 */
package cn.com.elsatra.android.port;

public interface PhoneCodeCallBack {
	void onSucceedCodeCallBack(String msg);
	void onErrorCodeCallBack(String msg);
}
