/*
 * Reports an IdeaBookBean result on success, or the error message string when the request fails.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;

/**
 * 灵感集
 *
 */
public interface IdeaBookCallBack {

	public void onSucceedIdeaBookComCallBack(IdeaBookBean ideaBookBean);

	public void onErrorIdeaBookCallBack(String result);

}
