/*
 * NetTask that parses a PhoneBean from the response, cleans the DhNet and hands the bean to
 * onPostHttp, whether or not the response came from cache.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.PhoneBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhoneTask extends NetTask {

	private final DhNet net;
	private final HttpCallback callback;

	PhoneTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	/**
	 * With no onErray override, failures get only the base NetTask handling and the DhNet is not
	 * cleaned.
	 */
	@Override
	public void doInUI(Response response, Integer transfered) {
		PhoneBean model = response.model(PhoneBean.class);
		net.clean();
		if (!response.isCache) {
			callback.onPostHttp(model);
		} else {
			callback.onPostHttp(model);
		}
	}
}
