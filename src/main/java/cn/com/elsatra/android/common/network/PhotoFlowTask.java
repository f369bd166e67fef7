/*
 * Parses a Photos response for a NetCallback and cleans the DhNet on both outcomes. The error path
 * runs the base handler first and then calls onNetWorkError, which takes no arguments.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.photolibrary.Photos;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoFlowTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	PhotoFlowTask(Context ctx, DhNet dhNet, NetCallback netCallback) {
		super(ctx);
		net = dhNet;
		callback = netCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		Photos bean = response.model(Photos.class);
		net.clean();
		callback.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}
}
