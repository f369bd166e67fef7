/*
 * Callback pair: success gets a ProjectBean, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.ProjectBean;

public interface ProjectListCallBack {
	void onSucceedProjectCallBack(ProjectBean projectBean);
	void onErrorProjectCallBack(String msg);
}
