/*
 * Maps a DhNet reply to a UserInfoBean for onNetWorkSuccess, or raises onNetWorkError when the
 * request fails. Either way the DhNet is cleaned before the callback runs.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.UserInfoBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class UserInfoTask extends NetTask {
	
	private final DhNet net;
	/**
	 * Must be non-null, since neither handler checks it.
	 */
	private final NetCallback callback;

	UserInfoTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		UserInfoBean userInfoBean = response.model(UserInfoBean.class);
		net.clean();
		callback.onNetWorkSuccess(userInfoBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}
}
