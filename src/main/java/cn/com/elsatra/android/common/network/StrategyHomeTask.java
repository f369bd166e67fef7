/*
 * Maps a successful DhNet reply to a StrategyHomeBean for onNetWorkSuccess, or signals
 * onNetWorkError on failure. The DhNet is cleaned in each path after the reply is read and before
 * the callback runs.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class StrategyHomeTask extends NetTask {
	
	private final DhNet net;
	/**
	 * Must be non-null, since both handlers call it without a check.
	 */
	private final NetCallback callback;

	StrategyHomeTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		StrategyHomeBean strategyBean = response.model(StrategyHomeBean.class);
		net.clean();
		callback.onNetWorkSuccess(strategyBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		// Only the error signal is sent, and nothing from the response reaches the callback.
		callback.onNetWorkError();
	}
}
