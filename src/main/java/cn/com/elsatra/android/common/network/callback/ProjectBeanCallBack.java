/*
 * Receives a ProjectBean on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.ProjectBean;

/**
 * 项目
 *
 */
public interface ProjectBeanCallBack {
	public void onSucceedProjectCallBack(ProjectBean project);
	
	public void onErrorProjectCallBack(String result);
}
