/*
 * Processes a login request's reply: a successful parsed result is recorded through UserApi and
 * then passed to the callback, a rejected login shows a toast, and a network error triggers the
 * callback's error method.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;

import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class LoginTask extends NetTask {

	private final DhNet request;
	private final NetCallback callback;
	private final Context context;

	/**
	 * The first Context goes to NetTask; the second is kept for toasts and for UserApi.
	 */
	LoginTask(Context c, DhNet net, Context context,
			NetCallback callback) {
		super(c);
		this.request = net;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		request.clean();
		// 用户名或密码错误或服务器拒绝登录时只提示，不回调
		if("错误的用户名或密码！".equals(response.result)){
            ToastUtil.show(context,response.result);
		}else{
			LoginBean loginBean = response.model(LoginBean.class);
			if (loginBean.isSuccess()) {
				UserApi.onLoginSuccess(context, loginBean);
				callback.onNetWorkSuccess(loginBean);
			} else {
				// A rejected login only shows its message; the callback is not invoked.
				ToastUtil.show(context, loginBean.getErrorMsg());
			}
		}
	}
	
	@Override
	public void onErray(Response errData) {
		super.onErray(errData);
		request.clean();
		callback.onNetWorkError();
	}
}
