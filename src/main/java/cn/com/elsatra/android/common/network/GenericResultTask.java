/*
 * Parses a successful DhNet reply as a NetErrorBean and passes it to onNetWorkSuccess. A failed
 * reply only triggers onNetWorkError, which carries no details. The DhNet is cleaned in both paths
 * before the callback fires.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class GenericResultTask extends NetTask {
	
	private final DhNet net;
	/**
	 * Must be non-null, since neither handler checks it.
	 */
	private final NetCallback callback;

	GenericResultTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkSuccess(errorBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		net.clean();
		callback.onNetWorkError();
	}
}
