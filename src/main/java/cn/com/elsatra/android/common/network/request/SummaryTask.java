/*
 * Turns the summary reply requested by RequestManager.loadSummary into a Summary and passes it to
 * the SummaryCallBack. Because the request uses a cache-and-refresh policy, this can run for a
 * cached reply as well as a fresh one, and both reach the listener the same way. Errors are parsed
 * as a NetErrorBean and forwarded after the DhNet is cleaned.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Summary;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 加载Summary信息
 * 
 *
 */
class SummaryTask extends NetTask{

	private final SummaryCallBack listener;
	private final DhNet net;
	final RequestManager manager;

	SummaryTask(RequestManager manager, Context c,DhNet net, final SummaryCallBack listener) {
		super(c);
		this.manager=manager;
		this.net=net;
		this.listener=listener;
	}
	
	@Override
	public void doInUI(Response response, Integer transfer) {
		Summary summary = response.model(Summary.class);
		net.clean();
		if (!response.isCache) {
			listener.onSucceedSummaryCallBack(summary);

		} else {
			listener.onSucceedSummaryCallBack(summary);

		}

	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorSummaryCallBack(err.getMsg());
	}

}
