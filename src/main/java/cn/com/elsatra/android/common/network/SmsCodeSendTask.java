/*
 * Maps the reply of an SMS code send request to an SMSCode bean for onNetWorkSuccess, or raises
 * onNetWorkError on failure. The DhNet is cleaned before the model is read and before any
 * callback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.auth.SMSCode;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 
 *	发送验证码，是否成功
 *
 */
class SmsCodeSendTask extends NetTask {
	
	private final DhNet net;
	/**
	 * Must be non-null, since it is invoked without a check.
	 */
	private final NetCallback callback;

	SmsCodeSendTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		SMSCode bean = response.model(SMSCode.class);
		callback.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}
}
