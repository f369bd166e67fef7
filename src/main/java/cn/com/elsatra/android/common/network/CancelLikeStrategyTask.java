/*
 * Reports the result of a DhNet request through a NetCallback. On success the reply is mapped to a
 * NetErrorBean, the DhNet is cleaned and the bean goes to onNetWorkSuccess. On failure the DhNet
 * is cleaned and onNetWorkError is raised. Both paths log the raw result text after the callback
 * has run.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import com.torravex.uiframework.toast.Logger;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CancelLikeStrategyTask extends NetTask {
	
	private final DhNet net;
	/**
	 * Both handlers invoke this without a null check, so it must be set.
	 */
	private final NetCallback callback;

	CancelLikeStrategyTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkSuccess(errorBean);
		Logger.info("cancel like Success.........", response.result);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
		// This runs after the callback, so if the callback throws, this log line is skipped.
		Logger.info("cancel like Error.........", response.result);
	}
}
