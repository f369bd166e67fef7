/*
 * Turns a finished request into a Photo model for the HttpCallback, cleaning the DhNet after
 * reading it. Cached and fresh responses are handled the same way.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Photo;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoGetTask extends NetTask{

	private final DhNet net;
	private final HttpCallback callback;

	PhotoGetTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		Photo model = response.model(Photo.class);
		net.clean();
		if (!response.isCache) {
			callback.onGetHttp(model);
		} else {
			callback.onGetHttp(model);
		}
	}
	
	
	/**
	 * On failure the base handling runs, the body is read as NetErrorBean, the DhNet is cleaned
	 * and only the message string goes to onErrorHttp.
	 */
	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(fromJsonErrorBean.getMsg());
	}
}
