/*
 * Reads the building search reply as NeighborSearchBean and passes it to the NetCallback once the
 * DhNet is cleaned. On failure it runs the base error handling, cleans the DhNet and calls
 * onNetWorkError with no details.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.neighborcase.NeighborSearchBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class NeighborSearchTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	NeighborSearchTask(Context ctx, DhNet dhNet, NetCallback netCallback) {
		super(ctx);
		net = dhNet;
		callback = netCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		NeighborSearchBean bean  = response.model(NeighborSearchBean.class);
		
		net.clean();
		callback.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response res) {
		super.onErray(res);
		net.clean();
		callback.onNetWorkError();
	}
}
