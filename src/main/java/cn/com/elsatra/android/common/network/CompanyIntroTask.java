/*
 * Parses a successful response into CompanyIntroBean and hands it to the callback after cleaning
 * the DhNet request. On failure it runs the base NetTask error handling, cleans the request and
 * signals the error with no data attached.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.company.CompanyIntroBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

// 获取公司介绍所需的类
class CompanyIntroTask extends NetTask {
	private final DhNet net;
	private final NetCallback listener;

	CompanyIntroTask(Context context, DhNet net, NetCallback listener) {
		super(context);
		this.net = net;
		this.listener = listener;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		// The bean is parsed before clean is called, which keeps the parse step ahead of the
		// release of the request.
		CompanyIntroBean bean = response.model(CompanyIntroBean.class);
		net.clean();
		listener.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		listener.onNetWorkError();
	}

}
