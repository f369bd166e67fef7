/*
 * Finishes a request started by CompanyApi.loadCompanyActivities. On success it parses the reply
 * into a CompanyActivityBean for the NetCallback, and on failure it signals a bare error.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.company.CompanyActivityBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CompanyActivityTask extends NetTask {
	private final DhNet net;
	private final NetCallback callback;

	CompanyActivityTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		CompanyActivityBean companyActivityBean = response.model(CompanyActivityBean.class);
		// The DhNet is the one that sent this request, and it is cleaned on both the success and
		// the error path.
		net.clean();
		callback.onNetWorkSuccess(companyActivityBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean netErrorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}
}
