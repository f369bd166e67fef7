/*
 * Reads the matching-project reply as ProjectBean and gives it to the NetCallback after cleaning
 * the DhNet. On error it calls the base NetTask handler first, then cleans the DhNet and signals
 * the callback's error method.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.ProjectBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class MatchProjectTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	MatchProjectTask(Context ctx, DhNet dhNet, NetCallback netCallback) {
		super(ctx);
		net = dhNet;
		callback = netCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		ProjectBean bean  = response.model(ProjectBean.class);
		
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
