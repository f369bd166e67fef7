/*
 * Callback pair: success gets one Project, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Project;

public interface SingleProjectCallBack {
	void onSucceedSingleProjectCallBack(Project project);
	void onErrorSingleProjectCallBack(String msg);
}
