/*
 * Receives one Project on success, or an error message string when the request fails.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Project;

/**
 * 项目
 *
 */
public interface ProjectCallBack {
	public void onSucceedSingleProjectCallBack(Project project);
	
	public void onErrorSingleProjectCallBack(String result);
}
