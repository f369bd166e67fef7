/*
 * Receives the fan/follow list requested by RequestManager.loadFansCached, which calls doGet with
 * true rather than false. The response is mapped to a FollowBean and passed to the FanCallBack for
 * both cached and network replies. Errors are parsed as a NetErrorBean and their message is
 * forwarded. The per-request DhNet is cleaned after parsing on both paths.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.FollowBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.FanCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class FollowFansTask extends NetTask {

	private final FanCallBack listener;
	private final DhNet net;
	final RequestManager manager;

	FollowFansTask(RequestManager manager,Context c, DhNet net, FanCallBack listener) {
		super(c);
		this.manager=manager;
		this.net = net;
		this.listener = listener;
		
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		FollowBean bean = response.model(FollowBean.class);
		net.clean();
		if (!response.isCache) {
			listener.onSucceedFanCallBack(bean);

		} else {
			listener.onSucceedFanCallBack(bean);

		}

	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorFanCallBack(err.getMsg());
	}

}
