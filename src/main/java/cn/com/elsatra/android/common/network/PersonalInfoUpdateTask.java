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

	PersonalInfoUpdateTask(Context appContext, DhNet net, Context appContext2, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.appContext = appContext2;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		LoginBean modifiInfoBean = response.model(LoginBean.class);
		net.clean();
		if (modifiInfoBean.isSuccess()) {
			UserApi.onLoginSuccess(appContext, modifiInfoBean);
		}
		callback.onNetWorkSuccess(modifiInfoBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}
}
