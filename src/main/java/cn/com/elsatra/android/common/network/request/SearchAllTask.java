/*
 * Turns a search reply into a SearchAll model for onGetHttp, cleaning the DhNet after the model is
 * read. Cached and fresh replies are handled identically.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.SearchAll;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class SearchAllTask extends NetTask{

	private final DhNet net;
	private final HttpCallback callback;

	SearchAllTask(Context context, DhNet net, HttpCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		SearchAll model = response.model(SearchAll.class);
		net.clean();
		if (!response.isCache) {
			callback.onGetHttp(model);
		} else {
			callback.onGetHttp(model);
		}
	}
	
	/**
	 * Failures are reduced to the message of a NetErrorBean parsed from the body, sent to
	 * onErrorHttp after base handling and cleanup.
	 */
	@Override
	public void onErray(Response rsp) {
		super.onErray(rsp);
		NetErrorBean fromJsonErrorBean = rsp.model(NetErrorBean.class);
		net.clean();
		callback.onErrorHttp(fromJsonErrorBean.getMsg());
	}
}
