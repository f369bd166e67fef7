/*
 * Callback pair: success gets a FollowBean, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.FollowBean;

public interface FansCallBack {
	void onSucceedFanCallBack(FollowBean followBean);
	void onErrorFanCallBack(String msg);
}
