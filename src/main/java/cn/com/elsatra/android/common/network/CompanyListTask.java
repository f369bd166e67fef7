/*
 * Finishes the GET started by CompanyApi.loadCompanyList. A successful reply becomes a CompanyBean
 * passed to the NetCallback, and a failure calls onNetWorkError with no payload.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.company.CompanyBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class CompanyListTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	CompanyListTask(Context context, DhNet net, NetCallback callback) {
		super(context);
		this.net = net;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		CompanyBean companyBean = response.model(CompanyBean.class);
		// The model is read before the sending DhNet is cleaned, and the error path cleans it as
		// well.
		net.clean();
		callback.onNetWorkSuccess(companyBean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean netErrorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}

}
