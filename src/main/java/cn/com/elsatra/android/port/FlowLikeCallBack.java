/*
 * Callback pair: success gets a list of User, failure a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.User;

import java.util.List;

public interface FlowLikeCallBack {
	void onSucceedFlowLikeCallBack(List<User> users);
	void onErrorCallBack(String msg);
}
