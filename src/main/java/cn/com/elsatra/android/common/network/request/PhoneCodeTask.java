/*
 * Handles the verification-code reply for NetManager. On success the response is mapped to a
 * PhoneCodeBean and its code goes to the PhoneCodeCallBack; on failure the NetErrorBean message
 * goes there instead. This task holds no DhNet of its own and cleans manager.net, so it depends on
 * that NetManager's shared DhNet.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.PhoneCodeBean;
import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 获取验证码
 * 
 *
 */
class PhoneCodeTask extends NetTask {

	private final PhoneCodeCallBack listener;
	final NetManager manager;

	PhoneCodeTask(NetManager manager,Context c, PhoneCodeCallBack listener) {
		super(c);
		this.manager=manager;
		this.listener = listener;
	}
	
	@Override
	public void doInUI(Response response, Integer transfer) {
		PhoneCodeBean bean = response.model(PhoneCodeBean.class);
		manager.net.clean();
		listener.onSucceedCodeCallBack(bean.getCode());

	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		manager.net.clean();
		listener.onErrorCodeCallBack(err.getMsg());
	}

}
