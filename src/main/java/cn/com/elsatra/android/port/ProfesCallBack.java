/*
 * Callback pair: success gets a Profes, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.Profes;

public interface ProfesCallBack {
	void onSucceedProfesCallBack(Profes profes);
	void onErrorProfesCallBack(String msg);
}
