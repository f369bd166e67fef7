/*
 * Completion handler for RequestManager.postRequest. It discards the reply and cleans the
 * request's own DhNet. Errors use NetTask's default handling.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 发起简单异步请求
 * 
 *
 */
class SimplePostTask extends NetTask {
	private final DhNet net;
	final RequestManager manager;

	SimplePostTask(RequestManager manager,Context c, DhNet net) {
		super(c);
		this.manager=manager;
		this.net=net;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
	}
}
