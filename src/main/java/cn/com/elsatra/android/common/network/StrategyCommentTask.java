/*
 * Handles the reply to the comment list request. On success it parses the body into
 * StrategyComment, cleans the DhNet request and passes the bean to the callback. On failure it
 * cleans the request and signals the error with no data.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyComment;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class StrategyCommentTask extends NetTask {
	private final DhNet net;
	private final NetCallback listener;

	StrategyCommentTask(Context context, DhNet net, NetCallback listener) {
		super(context);
		this.net = net;
		this.listener = listener;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// The parsed StrategyComment carries the list that ProjectApi.getCommentList requested in
		// pages of 15.
		StrategyComment bean = response.model(StrategyComment.class);
		net.clean();
		listener.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		listener.onNetWorkError();
	}

}
