/*
 * Handles the reply to a personal-info update. The body is parsed as a LoginBean and, when it
 * reports success, UserApi.onLoginSuccess records it; the callback then receives the bean either
 * way. Errors clean the net and call onNetWorkError.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PersonalInfoUpdateTask extends NetTask {
	
	private final DhNet net;
	private final NetCallback callback;
	private final Context appContext;

	PersonalInfoUpdateTask(Context appContext, DhNet net, Context loginContext, NetCallback callback) {
		super(appContext);
		this.net = net;
		// The field named appContext holds the loginContext argument, not the context passed to
		// the NetTask base.
		this.appContext = loginContext;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		LoginBean loginBean = response.model(LoginBean.class);
		net.clean();
		if (loginBean.isSuccess()) {
			UserApi.onLoginSuccess(appContext, loginBean);
		}
		// The bean arrives here even when isSuccess is false, so the callback must check that flag
		// itself.
		callback.onNetWorkSuccess(loginBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}
}
