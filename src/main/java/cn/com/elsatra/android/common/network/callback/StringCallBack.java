/*
 * Receives a plain string result on success, or an error string.
 */
package cn.com.elsatra.android.common.network.callback;

/**
 * 单个简单String
 *
 */
public interface StringCallBack{

	public void onSucceedCallBack(String s);
	
	public void onErrorCallBack(String result);

}
