/*
 * Reads the reply of an SMS verification code request as an SMSCode bean and passes it to
 * onNetWorkSuccess. A failure produces only onNetWorkError. The DhNet is cleaned first in both
 * paths.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.auth.SMSCode;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 
 *	获取短信验证码任务
 *
 */
class SmsCodeTask extends NetTask {
	
	private final DhNet api;
	/**
	 * Must be non-null, since neither handler checks it.
	 */
	private final NetCallback callback;

	SmsCodeTask(Context appContext, DhNet api, NetCallback callback) {
		super(appContext);
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		api.clean();
		SMSCode bean = response.model(SMSCode.class);
		callback.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		api.clean();
		callback.onNetWorkError();
	}
}
