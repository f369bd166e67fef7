/*
 * Handles an address selection reply: a reply equal to one fixed message string goes to
 * onErrorHttp. Any other reply is parsed as NetSuccessBean for onPostHttp. The DhNet is cleaned on
 * every path.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class SelectAddressTask extends NetTask {

	private final HttpCallback callback;
	private final DhNet net;

	/**
	 * The callback comes before the DhNet in this constructor, unlike the other tasks in this
	 * package.
	 */
	SelectAddressTask(Context context, HttpCallback callback, DhNet net) {
		super(context);
		this.callback = callback;
		this.net = net;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// A reply equal to this exact string counts as a failure on the success path; it is passed
		// unparsed to onErrorHttp and the method returns before any model is read.
		if (response.result.equals("请重新选择地址！")) {
			callback.onErrorHttp(response.result);
			net.clean();
			return;
		}
		NetSuccessBean model = response.model(NetSuccessBean.class);
		net.clean();
		if (!response.isCache) {
			callback.onPostHttp(model);
		} else {
			callback.onPostHttp(model);
		}
	}

	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(fromJsonErrorBean.getMsg());
	}
}
