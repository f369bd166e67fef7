/*
 * Reports a single Ideabook on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Ideabook;

/**
 * 灵感集
 *
 */
public interface IdeabookCallBack {
	public void onSucceedIdeabook(Ideabook ideabook);
	
	public void onErrorIdeabook(String result);
}
