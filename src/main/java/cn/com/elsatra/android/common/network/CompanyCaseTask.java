/*
 * Finishes a request started by CompanyApi.loadCompanyProjects. On success it parses the reply
 * into a CompanyCaseBean for the NetCallback, and on failure it reports only onNetWorkError.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.company.CompanyCaseBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CompanyCaseTask extends NetTask {
	private final DhNet net;
	private final NetCallback callback;

	CompanyCaseTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		CompanyCaseBean companyCaseBean = response.model(CompanyCaseBean.class);
		// The sending DhNet is cleaned only after the model has been read, and the same cleanup
		// runs on the error path.
		net.clean();
		callback.onNetWorkSuccess(companyCaseBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean netErrorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}
}
