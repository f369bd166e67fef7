/*
 * Delivers a NetSuccessBean to onPostHttp after a request succeeds and the NetErrorBean message to
 * onErrorHttp after it fails, cleaning the DhNet on both paths.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class SuccessTask extends NetTask {

	private final DhNet net;
	private final HttpCallback callback;

	SuccessTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// Here net.clean() runs before the model is read from the response, the reverse of the
		// list and detail tasks.
		net.clean();
		callback.onPostHttp(response.model(NetSuccessBean.class));
	}

	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(fromJsonErrorBean.getMsg());
	}
}
