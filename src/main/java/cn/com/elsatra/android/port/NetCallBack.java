/*
 * Callback pair: success and failure each receive a message string.
 */
package cn.com.elsatra.android.port;

public interface NetCallBack {
	void onSucceedCallBack(String msg);
	void onErrorCallBack(String msg);
}
