/*
 * Completion handler for RequestManager.postWithParams. The reply is ignored and only the
 * per-request DhNet is cleaned. Errors go to NetTask's default handling.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Post方式发起一个请求，以Map集合的方式向后台传入参数(只是对doPost的再次封装)
 * 
 *
 */
class PostParamsTask extends NetTask {

	private final DhNet net;
	final RequestManager manager;
	PostParamsTask(RequestManager manager,Context c, DhNet net) {
		super(c);
		this.manager=manager;
		this.net=net;
	}
	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
	}

}
