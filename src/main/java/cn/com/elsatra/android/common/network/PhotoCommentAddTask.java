/*
 * Handles the reply to posting a photo comment. Both paths read the body as NetErrorBean, clean
 * the DhNet, notify the callback and then log the raw result text. Only the success path forwards
 * the parsed bean. The error path first runs the base handler and then calls onNetWorkError with
 * no argument.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import com.torravex.uiframework.toast.Logger;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoCommentAddTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	PhotoCommentAddTask(Context ctx, DhNet dhNet, NetCallback netCallback) {
		super(ctx);
		net = dhNet;
		callback = netCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		NetErrorBean bean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkSuccess(bean);
		Logger.info("like Success.........", response.result);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean erraybean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
		Logger.info("like Error.........", response.result);
	}
}
