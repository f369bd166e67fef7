/*
 * Handles the reply for loadProfessionalsPage: the body becomes a Profes for onNetWorkSuccess, and
 * the DhNet is cleaned before either callback runs.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Profes;

import cn.com.elsatra.android.common.network.NetCallback;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class ProfesListTask extends NetTask {
	private final DhNet net;
	private final NetCallback callback;

	ProfesListTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		Profes pro = response.model(Profes.class);
		net.clean();
		callback.onNetWorkSuccess(pro);

	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response
				.model(NetErrorBean.class);
		net.clean();
		// onNetWorkError takes no arguments, so the caller learns only that the request failed.
		callback.onNetWorkError();
	}

}
