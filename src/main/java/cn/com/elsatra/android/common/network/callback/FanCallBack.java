/*
 * Receives a FollowBean on success, or an error message string when the request fails.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.FollowBean;

/**
 * 粉丝列表
 *
 */
public interface FanCallBack {
	public void onSucceedFanCallBack(FollowBean follow);
	
	public void onErrorFanCallBack(String result);
}
