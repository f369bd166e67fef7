/*
 * Callback pair: success gets one Ideabook, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Ideabook;

public interface SingleIdeaBookCallBack {
	void onSucceedSingleIdeaCallBack(Ideabook ideabook);
	void onErrorSingleIdeaCallBack(String msg);
}
