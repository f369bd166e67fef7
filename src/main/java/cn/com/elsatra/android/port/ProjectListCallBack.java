package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.ProjectBean;

/**
 * Reports a ProjectBean on success, or error text on failure.
 */
public interface ProjectListCallBack {
	void onSucceedProjectCallBack(ProjectBean json);
	void onErrorProjectCallBack(String msg);
}
