/*
 * Receives a Profes result on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Profes;

/**
 * 设计师(量房师,监理)
 *
 */
public interface ProfesCallBack {
	public void onSucceedProfes(Profes profes);
	
	public void onErrorProfes(String result);
}
