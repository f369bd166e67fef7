/*
 * Receives a List of User objects on success, or an error message string.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.User;

import java.util.List;

/**
 * 用户列表
 *
 */
public interface UserListCallBack {
	
	public void onSucceedUserList(List<User> users);
	
	public void onErrorUserList(String result);
}
