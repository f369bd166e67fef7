/*
 * Handles the reply to the project like POST. The body is parsed as a NetErrorBean status and the
 * DhNet request is cleaned. The callback is notified and then the raw result text is logged, on
 * both success and failure.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import com.torravex.uiframework.toast.Logger;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class ProjectLikeTask extends NetTask {
	private final DhNet net;
	private final NetCallback listener;

	ProjectLikeTask(Context context, DhNet net, NetCallback listener) {
		super(context);
		this.net = net;
		this.listener = listener;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// The caller receives a status bean and must inspect it, since a transport success can
		// still carry a server-side failure.
		NetErrorBean bean = response.model(NetErrorBean.class);
		net.clean();
		listener.onNetWorkSuccess(bean);
		Logger.info("like Success.........", response.result);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		listener.onNetWorkError();
		// The error log runs after the callback, so it captures the result text regardless of what
		// the listener did.
		Logger.info("like Error.........", response.result);
	}

}
