/*
 * Reports a like request's outcome. Success yields a NetErrorBean through onNetWorkSuccess, and
 * failure yields onNetWorkError. The DhNet is cleaned before the callback and the raw result is
 * logged after it, in both paths.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import com.torravex.uiframework.toast.Logger;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class LikeItemTask extends NetTask {
	
	/**
	 * This is the DhNet that issued the request, and it is cleaned once any reply arrives.
	 */
	private final DhNet api;
	private final NetCallback callback;

	LikeItemTask(Context appContext, DhNet api, NetCallback callback) {
		super(appContext);
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		api.clean();
		callback.onNetWorkSuccess(errorBean);
		Logger.info("like Success.........", response.result);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		api.clean();
		callback.onNetWorkError();
		// This runs after the callback, so if the callback throws, this log line is skipped.
		Logger.info("like Error.........", response.result);
	}
}
