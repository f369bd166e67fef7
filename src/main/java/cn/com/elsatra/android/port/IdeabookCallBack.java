/*
 * Callback pair: success gets an IdeaBookBean, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.IdeaBookBean;

public interface IdeabookCallBack {
	void onSucceedIdeaBookComCallBack(IdeaBookBean ideaBookBean);
	void onErrorIdeaBookCallBack(String msg);
}
