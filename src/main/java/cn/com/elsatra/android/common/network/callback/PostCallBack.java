/*
 * Callback pair: success and failure each receive a message string.
 */
package cn.com.elsatra.android.common.network.callback;

public interface PostCallBack {
	void onSucceedPostCallBack(String msg);
	void onErrorPostCallBack(String msg);
}
