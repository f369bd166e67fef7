/*
 * Parses a login response with Gson into a LoginBean. When the bean reports success,
 * UserApi.onLoginSuccess receives it together with the stored context before the NetCallback is
 * told. A failed request yields only onNetWorkError.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LoginBean;

import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 登录回调
 */
class LoginCallback extends AjaxCallBack<String> {
	
	private final NetCallback callback;
	/**
	 * Used only to pass to UserApi.onLoginSuccess after a successful login.
	 */
	private final Context appContext;

	LoginCallback(NetCallback callback, Context appContext) {
		this.callback = callback;
		this.appContext = appContext;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (callback != null) {
			callback.onNetWorkError();
		}
	}

	@Override
	public void onSuccess(String strMsg) {
		super.onSuccess(strMsg);
		Gson gson = new Gson();
		LoginBean bean = gson.fromJson(strMsg, LoginBean.class);
		// This runs before the callback, so the callback always runs after the login-success step
		// has finished.
		if (bean.isSuccess())
			UserApi.onLoginSuccess(appContext, bean);
		if (callback != null) {
			callback.onNetWorkSuccess(bean);
		}
	}
}
