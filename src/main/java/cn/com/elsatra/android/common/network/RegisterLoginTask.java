/*
 * Follows the same flow as the bind task, but for a register request: the reply becomes a
 * LoginBean, a successful one is recorded via UserApi with loginContext, and the NetCallback gets
 * the bean or an error after the DhNet is cleaned.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class RegisterLoginTask extends NetTask {

	private final DhNet net;
	private final Context loginContext;
	private final NetCallback callback;

	RegisterLoginTask(Context context, DhNet net, Context loginContext, NetCallback callback) {
		super(context);
		this.net = net;
		this.loginContext = loginContext;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		LoginBean loginBean = response.model(LoginBean.class);
		if (loginBean.isSuccess())
			UserApi.onLoginSuccess(loginContext, loginBean);
		callback.onNetWorkSuccess(loginBean);
	}

	@Override
	public void onErray(Response response) {
		// The base onErray runs before clean and the error callback.
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}

}
