/*
 * Parses a StrategyComment reply for a NetCallback. Success hands the parsed object on after
 * cleaning the net. Failure runs the base handler, cleans the net and calls onNetWorkError without
 * a message.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyComment;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class StrategyCommentListTask extends NetTask {
	
	/**
	 * The DhNet that issued this request; this task cleans it on whichever path ends the request.
	 */
	private final DhNet net;
	private final NetCallback callback;

	StrategyCommentListTask(Context appContext, DhNet net, NetCallback callback) {
		super(appContext);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		StrategyComment strategyComment = response.model(StrategyComment.class);
		net.clean();
		callback.onNetWorkSuccess(strategyComment);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}
}
